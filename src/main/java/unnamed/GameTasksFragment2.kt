/*
 * Tab fragment for task offers. onCreate builds a GameTasksViewModel for the task status found in
 * the arguments, onViewCreated fills the stub title, description and skeleton view, and each
 * updated item opens a task details bottom sheet for that offer's id.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.domain.model.gamification.TaskOffer
import com.redmadrobot.domain.model.gamification.TaskOfferWrapper
import com.redmadrobot.domain.model.gamification.TaskStatus

class GameTasksFragment2() : BaseGameTabFragment<TaskOffer, TaskOfferWrapper>()  {

    override fun <T : Any> onItemsUpdated(o: T) {
        // Throws ClassCastException unless the item is a TaskOffer.
        val id = (o as TaskOffer).id
        val dialog: BaseBottomSheetFragment = GameTaskDetailsBottomDialogFragment()
        dialog.withArguments(TaskDialogArgs(id))
        dialog.show2(childFragmentManager)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        requireView().findViewById<TextView>(R.id.layout_game_tab_stub_title).setText(R.string.game_info_stub_tasks_title)
        requireView().findViewById<TextView>(R.id.layout_game_tab_stub_description).setText(R.string.game_info_stub_tasks_description)
        val skeletons = requireView().findViewById<View>(R.id.fragment_game_tasks_skeletons)
        setupSkeletons(skeletons)
    }

    override fun onCreate(bundle: Bundle?) {
        // Throws if TASK_STATUS_KEY is missing or not a TaskStatus, because the nullable result is
        // cast to a non-null type.
        val status = arguments?.getSerializable("TASK_STATUS_KEY") as TaskStatus
        // Set before super.onCreate, so whatever the base onCreate does with viewModel sees this
        // instance.
        viewModel = ViewModelProviders.of(this, GameTasksViewModel.Factory(status)).get(GameTasksViewModel::class.java)
        super.onCreate(bundle)
    }
}
