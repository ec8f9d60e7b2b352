/*
 * Pages of the task pager: their count and order follow TaskStatus.values(), and each
 * GameTasksFragment2 gets its status through TaskStatusArgsWriter.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.redmadrobot.domain.model.gamification.TaskStatus

/** One GameTasksFragment2 page per TaskStatus, in declaration order. */
class GameTasksPageFactory(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = TaskStatus.values().size

    /**
     * Each call builds a new fragment; the status goes into its arguments, not its constructor.
     */
    override fun createFragment(position: Int): Fragment =
        GameTasksFragment2().withArguments(TaskStatusArgsWriter(TaskStatus.values()[position]))
}
