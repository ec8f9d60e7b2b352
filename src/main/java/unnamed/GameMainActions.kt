package unnamed

import android.view.View
import com.redmadrobot.domain.model.gamification.TaskOffer

/** Game toolbar buttons: 0 back, 1 about the game, 2 points history. */
class ToolbarClickListener(private val index: Int, private val fragment: GameMainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> fragment.viewModel.router.exit()
            1 -> fragment.viewModel.openGameInfo()
            else -> fragment.viewModel.openHistory()
        }
    }
}

/** Links of the about block: both tell about the game. */
class ActionClickHandler(private val index: Int, private val fragment: GameMainFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.openGameInfo()
    }
}

/** "All prizes" link. */
class PrizeDetailsHandler(private val viewModel: GameMainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openPrizesList()
    }
}

/** "All tasks" link. */
class TaskDetailsHandler(private val viewModel: GameMainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openTasksList()
    }
}

/** A tapped task opens its details. */
class TaskClickHandler(private val fragment: GameMainFragment) : (TaskOffer) -> Unit {
    override fun invoke(offer: TaskOffer) {
        fragment.showTaskDialog(offer)
    }
}
