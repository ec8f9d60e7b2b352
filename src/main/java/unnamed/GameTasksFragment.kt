/*
 * Tasks screen on top of GameBaseFragment: each pager tab maps by position to a TaskStatus
 * constant and its title, and once the view exists the pager gets a task page factory and the
 * skeleton placeholder view.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.redmadrobot.domain.model.gamification.TaskStatus

class GameTasksFragment : GameBaseFragment() {

    /**
     * Position indexes TaskStatus.values() in declaration order, so tabs follow enum order, and a
     * position past the last constant throws.
     */
    override fun getTabTitle(position: Int): String = when (TaskStatus.values()[position]) {
        TaskStatus.PERFORMED -> getString(R.string.tab_can_get)
        TaskStatus.COMPLETED -> getString(R.string.tab_got)
        TaskStatus.ACTIVE -> getString(R.string.tab_active)
    }

    override fun getToolbarTitle(): Int = R.string.tasks

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val skeleton = requireView().findViewById<View>(R.id.fragment_game_tasks_skeletons)
        setupPager(GameTasksPageFactory(this), skeleton)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
