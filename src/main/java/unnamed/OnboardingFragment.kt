/*
 * Base for onboarding slide screens. The controller's screens LiveData drives render, which sets
 * up the pager once and then moves it to the selected page. Swipes, back presses and the cancel
 * button all report back to the controller, so the pager and the controller's selected screen stay
 * in step.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import me.relex.circleindicator.CircleIndicator

/**
 * [BaseFragment] for any onboarding slides screen.
 */
abstract class OnboardingFragment : BaseFragment() {
    abstract fun createViewPager(): ViewPager
    abstract fun createIndicator(): CircleIndicator
    abstract fun createController(): BaseScreenPresenter

    /**
     * Each access calls createViewPager again, and render reads and assigns the adapter through
     * separate accesses. The subclass must therefore return the same pager every time.
     */
    internal val viewPager: ViewPager get() = createViewPager()
    private val circleIndicator: CircleIndicator get() = createIndicator()

    private var swipeEnabled: Boolean = false

    override fun handleBackPressDefault(): Boolean {
        val manager = createController()
        val viewPagerPosition = viewPager.currentItem
        val context = requireContext()
        // On any later page, back moves one page left, e.g. from page 2 to page 1; on page 0 the
        // router exits. Returning true consumes the press in both cases.
        if (viewPagerPosition > 0) {
            val newPosition = viewPagerPosition - 1
            manager.selectScreen(newPosition, context)
        } else {
            manager.router.exit()
        }
        return true
    }

    open fun isCancelButtonVisible(): Boolean = false
    override fun setImmersive(immersive: Boolean) {
        swipeEnabled = immersive
    }

    override fun isImmersive(): Boolean = swipeEnabled

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.onboarding_layout, container, false)

    override fun onCleanup() = Unit

    /**
     * Render onboarding ui based on [ViewState2]
     */
    open fun render(viewState: ViewState2) {
        // The adapter is built only on the first render, from the screen ids at that moment. Later
        // renders skip this block, so a changed screen list does not rebuild the pages.
        if (this.viewPager.adapter == null) {
            val pageIds = viewState.screens.map { it.id }
            this.viewPager.adapter = OnboardingPagerAdapter(pageIds)
            this.circleIndicator.setViewPager(viewPager)
            // Keeps up to three pages on each side alive, instead of ViewPager's default of one.
            this.viewPager.offscreenPageLimit = 3
            this.viewPager
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) = Unit

                    override fun onPageSelected(position: Int) {
                        val manager = createController()
                        val context = requireContext()
                        manager.selectScreen(position, context)
                    }

                    override fun onPageScrollStateChanged(state: Int) = Unit
                })

        }
        this.viewPager.setCurrentItem(viewState.selectedPage)
    }

    /** Setup UI for the cancel button */

    protected fun setupCancelButton(cancelButtonView: View, onCancel: (() -> Unit)?) {
        // Hidden unless a subclass overrides isCancelButtonVisible to return true.
        cancelButtonView.visibility =
            if (isCancelButtonVisible()) View.VISIBLE else View.GONE
        // The optional onCancel runs before the controller navigates away.
        cancelButtonView.throttleClick {
            onCancel?.invoke()
            createController().navigateAfterClose(requireContext())
        }
    }

    override fun onResume() {
        val manager = createController()
        manager.onViewPaused()
        super.onResume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val manager = createController()
        val context = requireContext()
        manager.selectScreen(0, context)

        // Bound to the view lifecycle, so render stops receiving states once the view is
        // destroyed.
        createController().screens.observe(
            viewLifecycleOwner,
            NonNullObserver(::render)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onCleanup runs after the base teardown. It does nothing here, so view-bound cleanup goes
        // in a subclass override.
        onCleanup()
    }
}
