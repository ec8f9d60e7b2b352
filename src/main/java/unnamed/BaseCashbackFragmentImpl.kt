/*
 * Shows the cashback screen: a period selector, a cashback header and description, a list of
 * operations or offers, an error view and an empty stub, all redrawn from view-model state.
 * onCreate builds the view model with the parent fragment's router. onViewCreated subscribes
 * render to the state stream and handleEvent to one-off events, then wires the toolbar, recycler
 * and click handlers. Period choices, retries and paging go back to the view model, which emits
 * new state for render. Period, no-card, details and description dialogs are shown through the
 * child fragment manager.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.redmadrobot.app.ui.rewards.period.PeriodView
import com.redmadrobot.app.view.CashbackDescriptionView
import com.redmadrobot.app.view.CashbackHeaderView
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.SimpleButtonView
import com.redmadrobot.app.view.StubView

/**
 * Implements the listener interfaces of the period-selection and no-card dialogs that it opens, so
 * onWeekSelected, onMonthSelected, onOtherSelected and onOkClicked serve as those overrides.
 */
@Suppress("TooManyFunctions")
class BaseCashbackFragmentImpl : BaseFragment(),
    SelectPeriodDialogFragment.PeriodSelectionListener,
    NoCardDialogFragment.NoCardDialogListener {

    /*
     * Fields
     */
    private val operationItems = ItemsLiveData()

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CashbackViewModel2

    /**
     * Created in onViewCreated and added to the toolbar's right container; render shows or hides
     * it through that container, not directly.
     */
    private lateinit var calendarImageView: ImageView

    /**
     * Only read and written through isImmersive and setImmersive, and starts as true.
     */
    private var backEnabled = true

    /**
     * The same Animation instance is passed to the skeleton and to the header and description
     * placeholders in render; it fades alpha from 1 to 0 over 1000 ms.
     */
    private val blinkAnimation: Animation = createAlphaAnimation(
        START_ALPHA,
        END_ALPHA,
        ANIMATION_STUB_TEXT_DURATION
    ).apply {
        interpolator = AccelerateDecelerateInterpolator()
        // With infinite repeats in reverse mode, each cycle runs 1 to 0 and back to 1, about 2000
        // ms, until the animation is cleared.
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }

    /**
     * Reports the value last given to setImmersive, or true if it was never called.
     */
    override fun isImmersive(): Boolean = backEnabled

    override fun setImmersive(immersive: Boolean) {
        backEnabled = immersive
    }

    override fun onOkClicked() {
        // Navigates with the view model's router to the card-addition route, passing
        // ScreenName.CASHBACK along.
        viewModel.router.navigateTo("CARD_ADDITION_SCREEN", ScreenName.CASHBACK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if there is no parent fragment or the parent is not a MenuTarget.
        val router = (parentFragment as MenuTarget).router
        // ViewModelProviders keeps one view model per fragment across configuration changes, so
        // the factory and the router it gets are used only when none exists yet.
        viewModel = ViewModelProviders
            .of(this, CashbackViewModel2.Factory(router))
            .get(CashbackViewModel2::class.java)
    }

    /**
     * Looks up every view again with requireView on each call, so it must run only while the view
     * exists; observing with viewLifecycleOwner in onViewCreated keeps that true.
     */
    private fun render(state: CashbackViewState) {
        // Given
        val choosePeriod = state.choosePeriod
        val content = state.screenContent
        val list = state.list
        val cashback = state.cashback
        val error = state.error

        // Period
        with(requireView().findViewById<PeriodView>(R.id.fragment_cashback_container_period)) {
            this.state = choosePeriod.period
            // The period view needs choosing enabled and a period other than AllTime: LastWeek
            // with choosing enabled shows it, AllTime hides it, while the calendar icon container
            // below follows the enabled flag alone.
            isVisible = choosePeriod.enabled && choosePeriod.period != DateRange.AllTime
        }
        requireView().findViewById<View>(R.id.fragment_cashback_toolbar)
            .findViewById<LinearLayout>(R.id.toolbar_view_right_container).isVisible =
            choosePeriod.enabled

        val isLoading = list.isLoading
        val hasError = list.hasError
        // Non-null only when content is Offers; any other content leaves it null and lets the list
        // flags decide.
        val data = (content as? CashbackViewState.Content.Offers)?.items
        val items = list.items
        // Only the first matching branch runs, so offers win even while the list is loading, and
        // an error wins over loading; the branches together cover every combination of isLoading
        // and hasError.
        when {
            data != null -> {
                runOnRecycler(requireView().findViewById<RecyclerView>(R.id.fragment_cashback_recycler)) {
                    operationItems.update(data)
                }
                requireView().findViewById<RecyclerView>(R.id.fragment_cashback_recycler).makeVisible()
                requireView().findViewById<View>(R.id.fragment_cashback_content_skeletons).hideAsSkeleton()
            }
            !isLoading && !hasError -> {
                // Not loading, no error and no offers: the list and the skeleton are both hidden.
                requireView().findViewById<RecyclerView>(R.id.fragment_cashback_recycler).makeGone()
                requireView().findViewById<View>(R.id.fragment_cashback_content_skeletons).hideAsSkeleton()
            }
            hasError -> {
                // The error view is shown whenever error is set (it is updated further down), so
                // the skeleton blinks only while no error is shown.
                if (error == null) {
                    requireView().findViewById<View>(R.id.fragment_cashback_content_skeletons).showAsSkeleton(blinkAnimation)
                } else {
                    requireView().findViewById<View>(R.id.fragment_cashback_content_skeletons).hideAsSkeleton()
                }
                requireView().findViewById<RecyclerView>(R.id.fragment_cashback_recycler).makeGone()
            }
            isLoading -> {
                // Pushes list.items while loading, so rows already held stay on screen.
                runOnRecycler(requireView().findViewById<RecyclerView>(R.id.fragment_cashback_recycler)) {
                    operationItems.update(items)
                }
                requireView().findViewById<RecyclerView>(R.id.fragment_cashback_recycler).makeVisible()
                requireView().findViewById<View>(R.id.fragment_cashback_content_skeletons).hideAsSkeleton()
            }
        }

        val pageError = list.pageError
        val isPageLoading = list.isPageLoading
        // Runs on every render whatever branch ran above; the footer's retry asks for the next
        // page with refresh = false.
        runOnRecycler(requireView().findViewById<RecyclerView>(R.id.fragment_cashback_recycler)) {
            operationItems.setFooterState(isPageLoading, pageError) { viewModel.loadTransactions(refresh = false) }
        }

        // All three blocks are made visible first, because the Unavailable and Hidden branches
        // only hide them; without this reset, a Hidden render would leave them gone for good.
        requireView().findViewById<CashbackDescriptionView>(R.id.cashback_description).makeVisible()
        requireView().findViewById<CashbackHeaderView>(R.id.cashback_block).makeVisible()
        requireView().findViewById<View>(R.id.cashback_divider).makeVisible()
        when (cashback) {
            is CashbackViewState.Cashback.Value -> {
                requireView().findViewById<CashbackHeaderView>(R.id.cashback_block).setCashback(cashback.value)
                requireView().findViewById<CashbackDescriptionView>(R.id.cashback_description).showContent()
            }
            CashbackViewState.Cashback.Zero -> {
                // Zero is shown as an amount of 0.0, not as a hidden block.
                requireView().findViewById<CashbackHeaderView>(R.id.cashback_block).setCashback(0.0)
                requireView().findViewById<CashbackDescriptionView>(R.id.cashback_description).showContent()
            }
            CashbackViewState.Cashback.Loading -> {
                requireView().findViewById<CashbackHeaderView>(R.id.cashback_block).setLoading(blinkAnimation)
                requireView().findViewById<CashbackDescriptionView>(R.id.cashback_description).setLoading(blinkAnimation)
            }

            // Unavailable hides the header and description but keeps the divider, which Hidden
            // also removes.
            CashbackViewState.Cashback.Unavailable -> {
                requireView().findViewById<CashbackDescriptionView>(R.id.cashback_description).makeGone()
                requireView().findViewById<CashbackHeaderView>(R.id.cashback_block).makeGone()
            }
            CashbackViewState.Cashback.Hidden -> {
                requireView().findViewById<CashbackDescriptionView>(R.id.cashback_description).makeGone()
                requireView().findViewById<CashbackHeaderView>(R.id.cashback_block).makeGone()
                requireView().findViewById<View>(R.id.cashback_divider).makeGone()
            }
        }

        // Bind

        val shouldShowRetry = cashback == CashbackViewState.Cashback.Loading || list.hasError
        // The error view follows error alone, whichever list branch ran above.
        val errorView = requireView().findViewById<ErrorView>(R.id.fragment_cashback_error_view)
        if (error != null) {
            errorView.visibility = View.VISIBLE
            ErrorView.showError(errorView, error)
            errorView.setError(retryVisible = shouldShowRetry)
        } else {
            errorView.visibility = View.GONE
        }

        // Handle
        requireView().findViewById<StubView>(R.id.fragment_cashback_stub_view).isVisible =
            content == CashbackViewState.Content.Empty
        // The bottom panel and the catalog button are shown together, only for Offers content.
        val isOffers = content is CashbackViewState.Content.Offers
        requireView().findViewById<View>(R.id.fragment_cashback_white_bottom_panel).isVisible =
            isOffers
        requireView().findViewById<SimpleButtonView>(R.id.fragment_cashback_go_to_catalog).isVisible =
            isOffers
        // The dialog is shown from render, only when no instance with the same tag is present.
        if (content is CashbackViewState.Content.NoCard &&
            childFragmentManager.findFragmentByTag("UserHasNoCardDialogFragment") == null
        ) {
            // render runs on every state emission, so without the tag lookup each emission with
            // NoCard content would stack another dialog.
            NoCardDialogFragment().show(
                childFragmentManager,
                "UserHasNoCardDialogFragment"
            )
        }
    }

    /**
     * Exits through the parent router and returns true, so the press counts as handled; the
     * toolbar's navigation click calls this too.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.parentRouter.exit()
        return true
    }

    /**
     * Scrolls to the top before the view model changes the period, then tracks the choice and
     * selects the last week.
     */
    override fun onWeekSelected() {
        scrollToTop()
        viewModel.trackPeriod(2131886213)
        viewModel.selectPeriod(DateRange.LastWeek)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching to the container; the fragment manager attaches
        // it.
        return inflater.inflate(2131558484, container, false)
    }

    /**
     * Same steps as onWeekSelected, for the last month.
     */
    override fun onMonthSelected() {
        scrollToTop()
        viewModel.trackPeriod(2131886211)
        viewModel.selectPeriod(DateRange.LastMonth)
    }

    /**
     * Uses a safe cast, so nothing happens when the parent is not a CardScreenNavigator.
     */
    private fun openPromotions() {
        (parentFragment as? CardScreenNavigator)?.showCard(CardModel.PROMOTIONS)
    }

    /**
     * Resets the list to its first item and expands the app bar.
     */
    private fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.fragment_cashback_recycler).scrollToPosition(
            0
        )
        requireView().findViewById<AppBarLayout>(R.id.fragment_cashback_appbar).setExpanded(true)
    }

    /**
     * Opened from the calendar icon, from a click on the period view and by the DefaultState
     * event; the title resource id goes in under TITLE_RES.
     */
    fun showPeriodPicker() {
        val selectPeriodDialog = SelectPeriodDialogFragment()
        selectPeriodDialog.withArguments {
            it.putInt("TITLE_RES", 2131886897)
        }
        selectPeriodDialog.show(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both subscriptions follow viewLifecycleOwner, so they end when the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, NonNullObserver(::handleEvent))
        viewModel.stateSubject.observe(viewLifecycleOwner, NonNullObserver(::render))

        //Toolbar
        requireView().findViewById<View>(R.id.fragment_cashback_toolbar)
            .findViewById<Toolbar>(R.id.toolbar).apply {
                setPadding(0, 0, 0, 0)
                setNavigationIcon(2131230906)
                title = getString(2131886808)
                setNavigationOnClickListener { handleBackPressDefault() }
            }

        // Rightbar
        calendarImageView = ImageView(requireContext()).apply {
            setImageResource(2131231086)
        }
        requireView().findViewById<View>(R.id.fragment_cashback_toolbar)
            .findViewById<LinearLayout>(R.id.toolbar_view_right_container)
            .apply {
                // The icon container starts hidden; render shows it once choosing a period is
                // enabled.
                addView(calendarImageView)
                isVisible = false
            }
        calendarImageView.throttleClick { showPeriodPicker() }

        // RecyclerView
        requireView().findViewById<RecyclerView>(R.id.fragment_cashback_recycler).apply {
            // The adapter's callback loads the next page with refresh = false, as the footer does
            // in render.
            val bannersAdapter = PrizesAdapter(10) { viewModel.loadTransactions(refresh = false) }
            bannersAdapter.add(operationItems)
            // Without an item animator, list updates are not animated.
            itemAnimator = null
            setAdapter(bannersAdapter)
            // Must follow setAdapter: adapter is read here and cast to HeaderListener, which fails
            // if it is null or of another type.
            addItemDecoration(StickyHeaderDecoration(this, adapter as StickyHeaderDecoration.HeaderListener))
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // Period view
        requireView().findViewById<PeriodView>(R.id.fragment_cashback_container_period).onResetClickListener =
            {
                scrollToTop()
                viewModel.selectPeriod(DateRange.AllTime)
            }
        // Clicking the period view opens the picker, while its reset listener above scrolls up and
        // selects AllTime.
        requireView().findViewById<PeriodView>(R.id.fragment_cashback_container_period).onClickListener = { showPeriodPicker() }

        // Error view
        requireView().findViewById<ErrorView>(R.id.fragment_cashback_error_view).setOnRetryClickListener {
            // Retry passes refresh = true, unlike the paging callbacks, which pass false.
            viewModel.loadTransactions(
                refresh = true
            )
        }

        // Cashback description
        requireView().findViewById<CashbackDescriptionView>(R.id.cashback_description).throttleClick { viewModel.onCashbackAboutClicked() }

        // Go To Catalog
        requireView().findViewById<SimpleButtonView>(R.id.fragment_cashback_go_to_catalog).throttleClick { openPromotions() }
    }

    /**
     * Unlike week and month, this neither scrolls nor selects a period; it tracks the choice and
     * opens the calendar dialog.
     */
    override fun onOtherSelected() {
        viewModel.trackPeriod(2131886212)
        val dialog = CalendarBottomDialogFragment()
        dialog.show2(childFragmentManager)
    }

    /**
     * Events not matched here go to the base class.
     */
    override fun handleEvent(event: SingleEvent) {
        when (event) {
            is CashbackOperationItem -> {
                val operation = event.cashbackOperation
                val detailsDialog = CashbackDetailsFragment()
                // The chosen operation reaches the details dialog through its arguments.
                detailsDialog.withArguments(OperationBundleSetter(operation))
                detailsDialog.show(childFragmentManager, "CashbackDetailsBottomDialogFragment")
            }
            // Opens the calendar dialog in the same way as choosing another period.
            NoOpItem ->
                onOtherSelected()

            DefaultState -> showPeriodPicker()

            CashbackDescriptionEvent -> CashbackDescriptionBottomDialogFragment().show(childFragmentManager, "CashbackDescriptionBottomDialogFragment")

            else -> super.handleEvent(event)
        }
    }

    companion object {
        /** Длительность анимации мигания-затухания для плейсхолдеров. Значение указано в мс */
        private const val ANIMATION_STUB_TEXT_DURATION: Long = 1000

        /** Начальное значение Alpha у анимации */
        private const val START_ALPHA: Float = 1f

        /** Итоговое значение Alpha у анимации */
        private const val END_ALPHA: Float = 0f
    }
}
