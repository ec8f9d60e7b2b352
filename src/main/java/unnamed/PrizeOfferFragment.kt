/*
 * Game tab fragment listing prize offers. onCreate builds its view model from the prize type in
 * the arguments. onViewCreated fills the stub title and description and sets up skeleton views.
 * When an offer is delivered, a details bottom sheet for that offer is opened.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.domain.model.gamification.prize.PrizeOffer
import com.redmadrobot.domain.model.gamification.prize.PrizeOfferWrapper
import com.redmadrobot.domain.model.gamification.prize.PrizeType

class PrizeOfferFragment : BaseGameTabFragment<PrizeOffer, PrizeOfferWrapper>() {

    /**
     * The value is cast to PrizeOffer. Only its id goes into the dialog's arguments, and the
     * dialog is shown on the child fragment manager so it is tied to this fragment.
     */
    override fun <T : Any> onItemsUpdated(offer: T) {
        val id = (offer as PrizeOffer).id
        val fragment: BaseBottomSheetFragment = PrizeDetailsDialog()
        fragment.withArguments(FragmentIdArgsSetter(id))
        fragment.show2(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets fixed string resources on the empty-state stub's title and description.
        requireView().findViewById<TextView>(ViewResourceIds.layout_game_tab_stub_title).setText(2131886526)
        requireView().findViewById<TextView>(ViewResourceIds.layout_game_tab_stub_description).setText(2131886528)
        setupSkeletons(requireView().findViewById<View>(ViewResourceIds.fragment_game_prizes_skeletons))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is assigned before super.onCreate, so it is already set when the base
        // class's onCreate runs. A missing or non-PrizeType PRIZE_TYPE_KEY argument makes the cast
        // fail.
        viewModel = (arguments?.getSerializable("PRIZE_TYPE_KEY") as PrizeType)
            .let { prizeType -> ViewModelProviders.of(this, PrizeViewModelFactory(prizeType)).get(GamePrizesViewModel::class.java) }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
