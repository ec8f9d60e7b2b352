/*
 * Base adapter item for task offers, holding a shared icon size and the rule that turns a task's
 * state into its status line.
 */
package unnamed

import android.content.Context
import com.redmadrobot.domain.model.gamification.OfferStatus
import com.redmadrobot.domain.model.gamification.TaskOffer

abstract class TaskOfferItem : AdapterItem() {

    companion object {

        /**
         * Converted from 28 dp to pixels once, when the companion is first initialized.
         */
        @JvmField
        val iconSize: Float = 28f.dpToPx()

        /**
         * Branches are tried in order, and the first one that matches wins. A performed task
         * always gets the participated text, even when showReward is set. With showReward and
         * isActiveStatus, the reward is returned. An active, unperformed task otherwise shows its
         * open-until date. A CREATED task shows its start and end dates, and an unperformed
         * COMPLETED task shows the not-participated text.
         */
        fun getStatusText(
            context: Context,
            task: TaskOffer,
            showReward: Boolean
        ): String? = when {
            task.performed -> context.getString(R.string.game_prizes_status_participated)
            showReward && task.isActiveStatus -> task.reward
            task.status == OfferStatus.ACTIVE && !task.performed -> {
                context.getString(R.string.game_tasks_item_task_status_open, task.endDate.shortFormat())
            }
            task.status == OfferStatus.CREATED -> {
                context.getString(
                    R.string.game_tasks_item_task_status_start,
                    task.startDate.shortFormat(),
                    task.endDate.shortFormat()
                )
            }
            task.status == OfferStatus.COMPLETED && !task.performed -> {
                context.getString(R.string.game_prizes_status_not_participated)
            }
            task.status == OfferStatus.SUSPENDED -> context.getString(R.string.game_tasks_item_task_status_suspended)
            task.status == OfferStatus.CANCELLED -> context.getString(R.string.game_tasks_item_task_status_cancelled)
            // Reached only for states not matched above, so the reward is used when showReward is
            // set, and otherwise the result is null.
            showReward -> task.reward
            else -> null
        }
    }
}
