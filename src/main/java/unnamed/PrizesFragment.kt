/*
 * Prize list screen: a toolbar with a calendar button, a recycler with sticky headers and
 * dividers, a period bar, skeletons, an error view and stubs. onViewCreated builds the views.
 * onActivityCreated gets the PrizeListViewModel using the parent's router and observes its message
 * events, its custom events and its view state. Each view state goes through render, which opens
 * dialogs, sets period visibility, switches between loading, content and error views, and picks a
 * stub. Period choices from the bar or from the period dialog scroll to the top and pass a
 * DateRange to the view model.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.redmadrobot.app.view.ErrorView
import kotlinx.android.synthetic.main.fragment_prizes.*
import unnamed.NoCardDialogFragment.NoCardDialogListener
import unnamed.SelectPeriodDialogFragment.PeriodSelectionListener

/**
 * Экран призов.
 */
class PrizesFragment : BaseFragment2(), PeriodSelectionListener, NoCardDialogListener {
    /**
     * Holds the immersive flag; setImmersive writes it and isImmersive reads it.
     */
    private var showAnimation: Boolean = true
    /**
     * Passed to the adapter in onViewCreated.
     */
    val stickyState = ItemsLiveData()
    /**
     * Fades alpha from 1 to 0 over one second, then back, forever; it is the skeleton blink while
     * loading.
     */
    private val blinkAnimation = AlphaAnimation(1f, 0f).apply {
        duration = 1000L
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }

    /**
     * Assigned in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PrizeListViewModel
    private lateinit var calendarImageView: ImageView

    /**
     * Back press exits through the view model's router and reports the press as handled.
     */
    override fun handleBackPressDefault(): Boolean {
        this@PrizesFragment.viewModel.router.exit()

        return true
    }

    override fun setImmersive(immersive: Boolean) {
        showAnimation = immersive
    }

    override fun isImmersive(): Boolean = showAnimation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_prizes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragment_prizes_toolbar.apply {
            findViewById<Toolbar>(R.id.toolbar).apply {
                setPadding(0, 0, 0, 0)
                setNavigationIcon(R.drawable.ic_back)
                title = getString(R.string.title_prizes)
                setNavigationOnClickListener(BackClickListener(this@PrizesFragment))
            }

            // The calendar button is built in code and placed in the toolbar's right container,
            // which stays hidden until render makes it visible.
            calendarImageView = ImageView(requireContext()).apply {
                setImageResource(R.drawable.ic_calendar_narrow_green)
            }
            findViewById<LinearLayout>(R.id.toolbar_view_right_container).apply {
                addView(calendarImageView)

                visibility = View.GONE
            }

            calendarImageView.throttleClick { showInfoDialog() }
        }

        fragment_prizes_recycler.apply {
            val adapter = PrizesAdapter(
                leftMargin = 10,
                cardListener = StickyHeaderListener(this@PrizesFragment)
            ).apply {
                add(stickyState)
            }
            // With no item animator, list updates show without change animations.
            itemAnimator = null
            this.adapter = adapter

            // The adapter itself supplies the header callbacks; if PrizesAdapter is not a
            // HeaderListener, this cast throws.
            addItemDecoration(
                StickyHeaderDecoration(this, this.adapter as StickyHeaderDecoration.HeaderListener)
            )
            layoutManager = LinearLayoutManager(requireContext())

            // A divider goes after position it only if the next item is a PrizeItem. For example,
            // there is none before a date header, and none after the last item, because getOrNull
            // returns null there.
            addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    R.dimen.list_divider
                ) { adapter.items.getOrNull(it + 1) is PrizeItem }
            )
        }

        // Reset goes back to the last week; tapping the bar selects the last month.
        fragment_prizes_container_period.apply {
            onResetClickListener = {
                onWeekSelected()
            }
            setOnClickListener {
                onMonthSelected()
            }
        }

        fragment_prizes_error_view
            .setOnRetryClickListener {
                viewModel.loadCashback()
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The parent must implement MenuTarget, or this cast throws ClassCastException.
        val router = (parentFragment as MenuTarget).router

        // The factory injects the router; the provider keeps one view model for this fragment
        // across configuration changes.
        viewModel = ViewModelProviders.of(this, PrizeListViewModel.Factory(router)).get(PrizeListViewModel::class.java)

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.messageEvents.observe(viewLifecycleOwner, NonNullObserver {
            onEvent(it)
        })
        viewModel.events.observe(viewLifecycleOwner, NonNullObserver {
            onCustomEvent(it)
        })

        viewModel.viewState.observe(viewLifecycleOwner, NonNullObserver {
            render(it)
        })
    }

    private fun onCustomEvent(event: SingleEvent) {
        // Only Idle is handled, and it scrolls the list to the top; other events are ignored.
        when (event) {
            ScreenState.Idle -> scrollToTop()
        }
    }

    /**
     * Opens the promotions card only when the parent can navigate between cards; otherwise it does
     * nothing.
     */
    private fun openPromotions() {
        val parent = parentFragment
        if (parent is CardScreenNavigator) {
            parent.showCard(CardModel.PROMOTIONS)
        }
    }

    private fun onEvent(event: BaseEvent) {
        onStringEvent(event)
    }

    private fun render(viewState: PrizesViewState) {
        // SelectPeriod opens the period dialog and Calendar opens the calendar bottom sheet; any
        // other dialog value opens nothing.
        if (viewState.dialog == PrizesViewState.Dialog.SelectPeriod) {
            showInfoDialog()
            viewModel.resetFilter()
        } else if (viewState.dialog == PrizesViewState.Dialog.Calendar) {
            val calendarDialog = CalendarBottomDialogFragment()
            calendarDialog.show2(childFragmentManager)
            viewModel.resetFilter()
        }

        viewState.periodState.run {
            fragment_prizes_container_period.state = period

            // The bar shows only when the state is visible and the period is not AllTime; period
            // must be non-null here, or !! throws.
            fragment_prizes_container_period.visibility = if (isVisible && period!! != DateRange.AllTime) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The calendar container follows isVisible alone, so with AllTime it stays visible
            // while the bar is hidden.
            fragment_prizes_toolbar.findViewById<LinearLayout>(R.id.toolbar_view_right_container).visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }

        viewState.content.run {
            // Loading wins over loaded: when both flags are set, the skeleton branch runs.
            if (isLoaded || isLoading) {
                if (isLoading) {
                    // Skeletons are skipped while the error view is visible, so the error stays on
                    // screen during a reload.
                    if (fragment_prizes_error_view.visibility != View.VISIBLE) {
                        fragment_prizes_content_skeletons.showAsSkeleton(blinkAnimation)
                    }

                    fragment_prizes_recycler.visibility = View.GONE
                } else if (isLoaded) {
                    // Each prize becomes a PrizeItem that carries a details navigation reference
                    // and a details listener bound to this fragment.
                    val items = prizes
                        .map { prize ->
                            PrizeItem(
                                prize,
                                NavigateToPrizeDetailsReference(viewModel),
                                PrizeDetailsListener(this@PrizesFragment)
                            )
                        }
                    runOnRecycler(fragment_prizes_recycler, PrizesItemsUpdater(this@PrizesFragment, items))

                    fragment_prizes_recycler.visibility = View.VISIBLE
                    fragment_prizes_content_skeletons.hideAsSkeleton()
                }
            } else {
                // When the state is neither loading nor loaded, both the list and the skeletons
                // are hidden.
                fragment_prizes_recycler.visibility = View.GONE
                fragment_prizes_content_skeletons.hideAsSkeleton()
            }

            // The paging state is pushed on every render, whatever the content state is.
            runOnRecycler(
                fragment_prizes_recycler,
                PrizesPagingUpdater(this@PrizesFragment, isPageLoading, pageError)
            )
        }

        // The error view does not depend on the branches above, so it can show together with the
        // list or the skeletons.
        viewState.content.run {
            val error = this.error
            if (error != null) {
                val loading = isLoading
                fragment_prizes_error_view.apply {
                    visibility = View.VISIBLE

                    ErrorView.showError(this, error, isLoadingState = loading)
                }
            } else {
                fragment_prizes_error_view.visibility = View.GONE
            }
        }

        // The stub cases exclude each other; any other stub value leaves both stub views as they
        // were.
        if (viewState.stub == PrizesViewState.Stub.NoCard) {
            fragment_prizes_stub_view.visibility = View.GONE

            // The tag check stops repeated renders from stacking a second no-card dialog; showNow
            // commits at once, so the next render finds it.
            if (childFragmentManager.findFragmentByTag("UserHasNoCardDialogFragment") == null) {
                NoCardDialogFragment()
                    .showNow(childFragmentManager, "UserHasNoCardDialogFragment")
            }
        } else if (viewState.stub == PrizesViewState.Stub.NoPrizes) {
            fragment_prizes_stub_view.visibility = View.GONE
            // Sets up the prizes stub with the not-available texts and a button that opens
            // promotions.
            fragment_prizes_prizes_stub_view.apply {
                visibility = View.VISIBLE
                titleId = R.string.prizes_not_available_title
                descriptionId = R.string.prizes_not_available_message
                buttonTextId = R.string.btn_choose_prizes
                throttleClick { openPromotions() }
            }
        } else if (viewState.stub == PrizesViewState.Stub.Empty) {
            fragment_prizes_stub_view.visibility = View.VISIBLE
            fragment_prizes_prizes_stub_view.visibility = View.GONE
        } else if (viewState.stub == PrizesViewState.Stub.Hidden) {
            fragment_prizes_stub_view.visibility = View.GONE
            fragment_prizes_prizes_stub_view.visibility = View.GONE
        }
    }

    /**
     * Opens the period dialog with its title set by TitleArgumentsSetter; the choice comes back
     * through the PeriodSelectionListener methods below.
     */
    private fun showInfoDialog() {
        val calendarDialog = SelectPeriodDialogFragment()
        calendarDialog.withArguments(TitleArgumentsSetter)
        calendarDialog.show(childFragmentManager)
    }

    fun scrollToTop() {
        fragment_prizes_recycler.scrollToPosition(0)
    }

    /**
     * Scrolls to the top first, then asks for the new period.
     */
    override fun onMonthSelected() {
        scrollToTop()
        viewModel.selectPeriod(DateRange.LastMonth)
    }

    override fun onWeekSelected() {
        scrollToTop()
        viewModel.selectPeriod(DateRange.LastWeek)
    }

    /**
     * The other option opens the calendar bottom sheet without calling the view model.
     */
    override fun onOtherSelected() {
        CalendarBottomDialogFragment().show2(childFragmentManager)
    }

    /**
     * The no-card dialog's OK opens card addition, marked as coming from prizes.
     */
    override fun onOkClicked() {
        viewModel.router.navigateTo("CARD_ADDITION_SCREEN", CardAdditionContext.PRIZES)
    }

    /**
     * Shows a one-button alert built from the prize detail dialog strings; the button styling runs
     * after show, once the buttons exist.
     */
    fun showConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.prize_detailed_desc_dialog_not_available)
            .setTitle(R.string.prize_detailed_desc_dialog_title)
            .setPositiveButton(R.string.dialog_got_it_button_title, ConfirmationClickListener)
            .show()
            .applyButtonsTextBoldStyle().applyButtonsTextColor(requireContext(), R.color.blue)
    }
}
