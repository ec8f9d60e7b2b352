/*
 * Onboarding screen built on OnboardingFragment. onCreate creates the view model from the
 * CardAdditionContext in the arguments and renders every view state it emits. render also shows
 * the continue button, but only on the last page, and that button calls navigateAfterClose. The
 * cancel button finishes the activity only while backEnabled holds, and backEnabled is the value
 * that setImmersive stores and isImmersive returns.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import me.relex.circleindicator.CircleIndicator

class OnboardingFragment2 : OnboardingFragment() {

    /**
     * Вью-модель.
     */
    lateinit var viewModel: MainScreenPresenter

    private var backEnabled: Boolean = true

    private var nextEnabled: Boolean = true

    override fun createIndicator(): CircleIndicator = requireView().findViewById(ResIds.fragment_onboarding_indicator)
    override fun createViewPager(): ViewPager = requireView().findViewById(ResIds.fragment_onboarding_viewpager)
    /**
     * The cancel button's visibility follows nextEnabled, not backEnabled.
     */
    override fun isCancelButtonVisible(): Boolean = nextEnabled

    override fun render(viewState: ViewState2) {
        super.render(viewState)

        // requireView throws when there is no view, so render must only run while the view exists.
        requireView().findViewById<TextView>(ResIds.fragment_supreme_onboarding_continue_button).apply {
            visibility = if (viewState.isLastPage) View.VISIBLE else View.GONE
        }
    }

    override fun createController(): BaseScreenPresenter = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCancelButton(
            requireView().findViewById<ImageButton>(ResIds.fragment_supreme_onboarding_button_cancel)
        ) {
            if (backEnabled) {
                activity?.finish()
            }
        }

        requireView().findViewById<TextView>(ResIds.fragment_supreme_onboarding_continue_button).throttleClick {
            viewModel.navigateAfterClose(requireContext())
        }
    }

    override fun setImmersive(value: Boolean) {
        value.also { backEnabled = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without a CONTEXT_KEY argument this cast throws, so the fragment must be created with
        // one.
        val paymentCardContext: CardAdditionContext =
            arguments?.getSerializable("CONTEXT_KEY") as CardAdditionContext

        // ViewModelProviders returns the existing instance for this fragment if there is one, so
        // the factory's context only takes effect when the view model is first created.
        viewModel = ViewModelProviders.of(
            this,
            MainScreenPresenter.Factory(paymentCardContext)
        ).get(MainScreenPresenter::class.java)
        // createController returns viewModel, so this call must follow its assignment.
        createController().screens.observe(
            this,
            ObserverAdapter { viewState: ViewState2 ->
                render(
                    viewState
                )
            })

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_supreme_onboarding, container, false)

    override fun isImmersive(): Boolean = backEnabled
}
