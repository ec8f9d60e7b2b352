/*
 * Renders the tasks block as one row holding a nested horizontal RecyclerView. createViewHolder
 * attaches that list's layout manager and BannersAdapter once per holder. Each bind then wraps the
 * tasks as GameTaskItem cards, hands them to that adapter, and toggles the list against the empty
 * text.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.domain.model.gamification.TaskOffer

/**
 * Tasks block of the main game screen: the first tasks in a horizontal list and the link to all
 * of them (by status), shown while any task exists, as the prizes block's link is.
 */
class TasksListItem(
    private val tasks: List<TaskOffer>,
    private val totalCount: Int,
    private val clickAction: (TaskOffer) -> Unit,
    private val longClickAction: () -> Unit
) : AdapterItem() {

    override fun getLayoutId() = R.layout.item_game_tasks

    /**
     * The layout id doubles as the item id, so every TasksListItem reports the same id.
     */
    override fun getItemId(): Long = R.layout.item_game_tasks.toLong()

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        with(holder.containerView) {
            // New card items are built on every bind, each carrying the same click action.
            val items = tasks.map { GameTaskItem(it, clickAction) }
            findViewById<RecyclerView>(R.id.item_game_tasks_recycler).run {
                // An empty task list hides the nested list and shows the empty text in its place.
                visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                (adapter as? BannersAdapter<*>)?.run { update(items) }
            }
            findViewById<TextView>(R.id.item_game_task_empty_textView).visibility =
                if (items.isEmpty()) View.VISIBLE else View.GONE
            with(findViewById<TextView>(R.id.tasks_item_all_tasks)) {
                // With a totalCount of 0 or below, null is passed in place of the link text.
                setTextOrMakeGone(if (totalCount > 0) context.getString(R.string.all_tasks) else null)
                // The listener is set on every bind, even when no link text is passed.
                setOnClickListener { longClickAction() }
            }
        }
    }

    override fun createViewHolder(itemView: View): ItemViewHolderBase =
        ItemViewHolderBase(itemView).apply {
            containerView.findViewById<RecyclerView>(R.id.item_game_tasks_recycler).run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = BannersAdapter<ItemViewHolder>()
            }
        }
}

/** One task card: what to do and the reward. */
class GameTaskItem(
    private val task: TaskOffer,
    private val clickAction: (TaskOffer) -> Unit
) : AdapterItem() {

    override fun getLayoutId() = R.layout.item_game_task

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        holder.containerView.findViewById<TextView>(R.id.task_item_description).text = task.description
        holder.containerView.findViewById<TextView>(R.id.task_item_reward).setTextOrMakeGone(task.reward)
        holder.itemView.setOnClickListener { clickAction(task) }
    }
}
