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

/**
 * Onboarding screen. The view model is created in onCreate and rendered through renderViewState.
 */
class OnboardingFragment2 :
    BaseFragment3<OnboardingViewState, Unit, OnboardingViewModel>() {

    /**
     * Вью-модель.
     */
    lateinit var viewModel: OnboardingViewModel

    private var backEnabled: Boolean = true

    private var nextEnabled: Boolean = true

    override fun createIndicator(): CircleIndicator = requireView().findViewById(ResIds.fragment_onboarding_indicator)
    override fun createViewPager(): ViewPager = requireView().findViewById(ResIds.fragment_onboarding_viewpager)
    /**
     * nextEnabled is never reassigned here, so the cancel button stays visible.
     */
    override fun isCancelButtonVisible(): Boolean = nextEnabled

    override fun renderViewState(viewState: OnboardingViewState) {
        super.renderViewState(viewState)

        requireView().findViewById<TextView>(ResIds.fragment_supreme_onboarding_continue_button).apply {
            visibility = if (viewState.continueButtonVisible) View.VISIBLE else View.GONE
        }
    }

    override fun createController(): OnboardingViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCancelButton(
            requireView().findViewById<ImageButton>(ResIds.fragment_supreme_onboarding_button_cancel)
        ) {
            // The activity finishes only while backEnabled is true, and setImmersive controls that
            // flag.
            if (backEnabled) {
                activity?.finish()
            }
        }

        throttleClick(requireView().findViewById<TextView>(ResIds.fragment_supreme_onboarding_continue_button)) {
            viewModel.triggerInfo(Unit)
        }
    }

    override fun setImmersive(value: Boolean) {
        // Immersive mode is stored in backEnabled, which also gates finishing on cancel.
        value.also { backEnabled = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val paymentCardContext: CardAdditionContext =
            arguments?.getSerializable("CONTEXT_KEY") as CardAdditionContext

        // Assigned before super.onCreate, so createController already returns a ready view model.
        viewModel = ViewModelProviders.of(
            this,
            MainScreenPresenter.Factory(paymentCardContext)
        ).get(OnboardingViewModel::class.java)
        createController().viewState.observe(
            viewLifecycleOwner,
            ObserverAdapter { viewState: OnboardingViewState ->
                renderViewState(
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
