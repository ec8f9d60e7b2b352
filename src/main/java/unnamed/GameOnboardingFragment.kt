/*
 * Runs a game onboarding screen built on a view pager and a circle indicator. On create it reads
 * the opening context from the arguments and builds the presenter through a factory. When the
 * presenter is a GameOnboardingViewModel, the fragment also follows its status bar icon colour.
 * View lookups go through a map that is filled lazily and cleared when the view is destroyed. On
 * short screens, rendering hides the image group of some pages.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import me.relex.circleindicator.CircleIndicator

class GameOnboardingFragment : OnboardingFragment() {

    private lateinit var viewModel: BaseScreenPresenter

    // Views already looked up, kept until the view hierarchy is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    override fun createController() = viewModel

    override fun isImmersive(): Boolean = darkStatusBarIcons

    override fun isCancelButtonVisible(): Boolean = backEnabled

    /**
     * Backs isImmersive and setImmersive, and starts true.
     */
    private var darkStatusBarIcons: Boolean = true

    override fun setImmersive(value: Boolean) { darkStatusBarIcons = value }

    /**
     * Read by isCancelButtonVisible, and starts true.
     */
    private var backEnabled: Boolean = true

    override fun createViewPager(): ViewPager = findCachedViewById(R.id.fragment_game_onboarding_viewpager) as ViewPager

    override fun createIndicator(): CircleIndicator = findCachedViewById(R.id.fragment_game_onboarding_indicator) as CircleIndicator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_game_onboarding, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing argument, or one of another type, falls back to FEED_SCREEN.
        val screenContext = (arguments?.getSerializable("SCREEN_OPEN_CONTEXT_KEY") as? ScreenOpenContext?)
            ?: ScreenOpenContext.FEED_SCREEN
        // Set before super.onCreate runs, so a createController call made from there finds this
        // lateinit field initialized.
        viewModel =
                ViewModelProviders.of(this, GameOnboardingViewModel.Factory(screenContext))[BaseScreenPresenter::class.java]
        (createController() as? GameOnboardingViewModel)?.run {
            statusBarIconsDark.observe(
                this@GameOnboardingFragment,
                NonNullObserver(this@GameOnboardingFragment::changeStatusBarIconsColor)
            )
        }
        super.onCreate(savedInstanceState)
    }

    fun findCachedViewById(id: Int): View? {
        // The map is created on the first lookup.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A missing key and a stored null both lead to a fresh search, so an id not found earlier
        // is tried again.
        if (view == null) {
            // Returns null without caching when the fragment has no view yet or has lost it.
            val root = getView() ?: return null
            view = root.findViewById<View>(id)
            cache[id] = view
        }
        return view
    }

    private fun changeStatusBarIconsColor(dark: Boolean) {
        if (dark) setLightStatusBar() else clearLightStatusBar()
    }

    override fun onCleanup() {
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view already exists here, so the lookup finds the button; the cast throws if the
        // layout has no such view.
        super.onViewCreated(view, savedInstanceState)
        (findCachedViewById(R.id.fragment_game_onboarding_button_cancel) as ImageButton)
            .apply { setupCancelButton(this, null) }
    }

    override fun render(viewState: ViewState2) {
        super.render(viewState)
        // The threshold is converted to pixels, so at density 2 it is 1280 px, and a 1280 px
        // screen qualifies.
        if (getScreenHeightInPx() <= 640.dpToPxInt()) {
            // Pages 0, 2 and 3 hide their image group; any other page returns unchanged.
            when (viewState.selectedPage) {
                0 -> (findCachedViewById(R.id.onboarding_1_image_group) as Group?)?.makeGone()
                2 -> (findCachedViewById(R.id.onboarding_3_image_group) as Group?)?.makeGone()
                3 -> (findCachedViewById(R.id.onboarding_4_image_group) as Group?)?.makeGone()
                else -> return
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here stops views of the destroyed hierarchy from being returned after
        // the view is recreated.
        onCleanup()
    }

}
