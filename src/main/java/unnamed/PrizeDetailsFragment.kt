/*
 * Shows one prize's details. onViewCreated reads the Prize from the arguments, builds
 * PrizeDetailsViewModel2 through its factory with the parent fragment's router, sets up the
 * toolbar and the copy action, then observes viewModel.info. Each emitted PrizeDetailsState goes
 * to render, which fills the text views and switches YouPrizeView to the prize's display type.
 * viewModel is set only in onViewCreated, so a back press or render must not come before it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import android.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.YouPrizeView
import com.redmadrobot.domain.model.prizes.Prize
import unnamed.PrizeDetailsState.PrizeType

/**
 * A prize of the "my prizes" list on its own screen (PRIZE_DETAILS): what it is, how to apply it
 * and its code, link or image. The prize comes in the arguments (PrizeArgsInitializer); the tab's
 * router comes from the parent fragment.
 */
class PrizeDetailsFragment : BaseFragment() {

    lateinit var viewModel: PrizeDetailsViewModel2

    /**
     * Leaves through the router handed to the view model and always returns true.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_prize_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireNotNull throws when the fragment has no arguments, and the cast fails when the
        // key holds no Prize.
        val prize = requireNotNull(arguments).getSerializable("PrizeDetailsBottomDialogFragmentPRIZE_KEY") as Prize
        // The parent fragment must be a MenuTarget. ViewModelProviders keeps one instance per
        // fragment, so the router and prize passed to the factory count only when the view model
        // is first created.
        viewModel = ViewModelProviders.of(
            this,
            PrizeDetailsViewModel2.PrizeViewModelFactory((parentFragment as MenuTarget).router, prize)
        ).get(PrizeDetailsViewModel2::class.java)
        view.findViewById<Toolbar>(R.id.fragment_prize_details_toolbar).apply {
            setNavigationIcon(R.drawable.ic_back)
            title = prize.offerName
            setNavigationOnClickListener { handleBackPressDefault() }
        }
        // The copy message is also shown as a short toast.
        view.findViewById<YouPrizeView>(R.id.fragment_prize_details_prize_view).setOnCopyClickListener { message, value ->
            viewModel.copyToClipboard(message, value)
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so render's
        // requireView is reached only while a view exists.
        viewModel.info.observe(viewLifecycleOwner, Observer(::render))
    }

    private fun render(state: PrizeDetailsState) {
        val view = requireView()
        view.findViewById<TextView>(R.id.fragment_prize_details_title).text = state.title
        view.findViewById<TextView>(R.id.fragment_prize_details_description).text = state.description
        view.findViewById<TextView>(R.id.fragment_prize_details_how_apply_title).text = state.conditionTitle
        view.findViewById<TextView>(R.id.fragment_prize_details_how_apply).text = state.howApplyDescription
        val prizeView = view.findViewById<YouPrizeView>(R.id.fragment_prize_details_prize_view)
        // The when covers every PrizeType. Only the URL case gets a handler,
        // requireContext()::openCustomTab, for opening the link.
        when (state.type) {
            PrizeType.PROMO_CODE -> prizeView.setPromocodeType(state.prize)
            PrizeType.IMAGE -> prizeView.setImageType(state.prize)
            PrizeType.URL -> prizeView.setUrlType(state.prize, requireContext()::openCustomTab)
        }
    }
}
