/*
 * Shows the rewards screen: a cashback block and a prizes block stacked in one recycler view,
 * driven by the view model's state and one-shot events. onViewCreated builds the list, the refresh
 * control and the view model, then feeds state into render and events into handleEvent. render
 * picks the visible views from the main state. In its Error branch it fills rewardsItems with a
 * cashback item and footerItems with a prizes item, each through setItems. The prize list's scroll
 * position is saved in onPause, handed to the next loaded prizes item, then cleared. A
 * prize-details sheet reports back through onActivityResult with request code 106.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.NoCardsStubView
import com.redmadrobot.domain.model.prizes.Prize
import unnamed.RewardsViewState.CashbackState
import unnamed.RewardsViewState.MainState
import unnamed.RewardsViewState.PrizesState

class RewardsFragment2 : TutorialFragment(), NoCardDialogFragment.NoCardDialogListener{

    /**
     * Assigned in onViewCreated; handleBackPressDefault, onOkClicked and the retry listeners throw
     * UninitializedPropertyAccessException if reached before that.
     */
    lateinit var viewModel: RewardsViewModel

    /**
     * Holds the cashback item; it is added to the adapter first, so it sits above footerItems.
     */
    val rewardsItems: AttachmentsCollection = AttachmentsCollection()

    /**
     * Holds the prizes item, or DummyItem when prizes are hidden; onPause reads its first entry to
     * save scroll state.
     */
    val footerItems: AttachmentsCollection = AttachmentsCollection()

    /**
     * Scroll state of the prizes list saved in onPause; the next Prizes render consumes it once
     * and resets it to null.
     */
    private var savedRecyclerState: Parcelable? = null

    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        // Returning true tells the caller the back press was consumed after the router exit.
        return true
    }

    /**
     * Holds whatever setImmersive last received, starting at true; isImmersive returns it
     * unchanged.
     */
    private var backEnabled = true

    override fun setImmersive(isImmersive: Boolean) {
        backEnabled = isImmersive
    }

    override fun onOkClicked() {
        // Reached from the no-card dialog's OK button; opens card addition with REWARDS passed as
        // the source screen.
        viewModel.rootRouter.navigateTo(
            "CARD_ADDITION_SCREEN",
            ScreenName.REWARDS
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(
            R.layout.fragment_rewards_2, container, false
        )
    }

    /**
     * Applies one view state: the toolbar is bound first, then mainState decides the visible views
     * and, for Error, the contents of both item collections. Views are looked up with requireView
     * on every call, which throws without a view; the viewLifecycleOwner observer only delivers
     * while the view is alive.
     */
    private fun RewardsViewState.render() {
        requireView().findViewById<View>(R.id.cashback_toolbar).findViewById<Toolbar>(R.id.toolbar)
            .let { toolbar ->
                toolbar.bindToolbar(toolbarState)
            }

        when(mainState) {
            is MainState.Content ->
                if (!mainState.hasDivider)
                    // Content without a divider posts a screen reset to the recycler; Content with
                    // a divider changes nothing in this branch.
                    requireView().findViewById<RecyclerView>(R.id.fragment_rewards_recycler)
                        .postViewAction(ResetScreenAction(this@RewardsFragment2))
            MainState.NoCards -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_rewards_swipe_to_refresh).apply {
                    // Stops any running refresh indicator, since this branch hides the list and
                    // the error view and offers the no-cards dialog instead.
                    isRefreshing = false
                }
                val recyclerView =
                    requireView().findViewById<RecyclerView>(R.id.fragment_rewards_recycler)
                val errorView =
                    requireView().findViewById<ErrorView>(R.id.fragment_offers_error_view)
                hideViews(
                    *arrayOf(
                        recyclerView,
                        errorView
                    )
                )

                // The dialog is shown only when no instance with the same tag is present.
                if (childFragmentManager.findFragmentByTag("UserHasNoCardDialogFragment") == null)
                    NoCardDialogFragment().show(childFragmentManager, "UserHasNoCardDialogFragment")
            }
            is MainState.Loading -> {
                // Loading and Empty both show the error view through showErrorState and differ
                // only in the loading flag passed: false here, true for Empty.
                showErrorState(loading = false)
            }
            MainState.Empty -> {
                showErrorState(loading = true)
            }
            is MainState.Error -> {
                // In the Error main state the list is the visible surface: the stub and error
                // views are hidden, the recycler is shown, then both collections are refilled.
                val stubView = requireView().findViewById<NoCardsStubView>(
                    R.id.fragment_rewards_stub_view
                )
                val errorView = requireView().findViewById<ErrorView>(
                    R.id.fragment_offers_error_view
                )
                hideViews(*arrayOf(stubView, errorView))
                val recyclerView = requireView().findViewById<RecyclerView>(
                    R.id.fragment_rewards_recycler
                )
                showViews(*arrayOf(recyclerView))
                when (mainState) {
                    is MainState.Error -> {
                        // The main state's cashback value is carried by every cashback item
                        // variant below except Stubs.
                        val cashback = mainState.cashback
                        when(cashbackState) {
                            is CashbackState.Content ->
                                rewardsItems.setItems(
                                    RewardsCashbackItem(
                                        RewardsCashbackItem.CashbackState.Content(
                                            cashback = cashback,
                                            operationItems = cashbackState.items,
                                            isHistoryButtonVisible = cashbackState.historyButtonVisible,
                                            onHistoryButtonClickListener = CashbackNavigationAction(this@RewardsFragment2),
                                            onDetailedDescriptionClickListener = ShowDetailedDescriptionRef(this@RewardsFragment2)
                                        )
                                    )
                                )
                            is CashbackState.Stubs ->
                                rewardsItems.setItems(
                                    RewardsCashbackItem(
                                        RewardsCashbackItem.CashbackState.Stubs(
                                            stubsItems = cashbackState.stubsItems,
                                            onDetailedDescriptionClickListener = ShowDetailedDescriptionRef2(this@RewardsFragment2)
                                        )
                                    )
                                )
                            is CashbackState.Ready -> {
                                // Ready with cashback leaves the current item in place and keeps
                                // the refresh indicator on (see the end of this branch); Ready
                                // without cashback shows the plain cashback item.
                                if (!cashbackState.hasCashback)
                                    rewardsItems.setItems(
                                        RewardsCashbackItem(
                                            RewardsCashbackItem.CashbackState.Cashback(
                                                cashback
                                            )
                                        )
                                    )
                            }
                            is CashbackState.Error ->
                                rewardsItems.setItems(
                                    RewardsCashbackItem(
                                        RewardsCashbackItem.CashbackState.Error(
                                            cashback = cashback,
                                            throwable = cashbackState.message,
                                            onRetryButtonClickListener = RetryCashbackAction(this@RewardsFragment2)
                                        )
                                    )
                                )
                            // Loading shows a pending item that still carries the main state's
                            // cashback value.
                            CashbackState.Loading ->
                                rewardsItems.setItems(
                                    RewardsCashbackItem(
                                        RewardsCashbackItem.CashbackState.Pending(cashback)
                                    )
                                )
                        }
                        when(prizesState) {
                            // Hidden prizes still fill the footer with DummyItem instead of
                            // leaving the previous footer item.
                            PrizesState.Hidden -> footerItems.setItems(DummyItem)
                            is PrizesState.Prizes ->  footerItems.setItems(
                                RewardsPrizesItem(
                                    RewardsPrizesItem.RewardsPrizesState.Loaded(
                                        prizes = prizesState.prizes,
                                        scrollState = savedRecyclerState,
                                        onAllPrizesButtonClickListener = NavigateToPrizesAction(this@RewardsFragment2),
                                        onPrizeClickListener = ShowPrizeDetailsAction(this@RewardsFragment2)
                                    )
                                )
                            ).also {
                                // Clearing here makes a saved scroll position apply to a single
                                // Prizes render, until onPause saves a new one.
                                savedRecyclerState = null
                            }
                            is PrizesState.Ready -> {
                                // As with cashback, Ready with prizes keeps the current footer and
                                // keeps refreshing; only Ready without prizes shows the empty
                                // item.
                                if (!prizesState.hasPrizes)
                                    footerItems.setItems(
                                        RewardsPrizesItem(RewardsPrizesItem.RewardsPrizesState.Empty)
                                    )
                            }
                            is PrizesState.Error -> footerItems.setItems(
                                RewardsPrizesItem(
                                    RewardsPrizesItem.RewardsPrizesState.Error(
                                        prizesState.message,
                                        onRetryButtonClickListener = RetryLoadPrizesReference(this@RewardsFragment2)
                                    )
                                )
                            )
                            PrizesState.Loading -> footerItems.setItems(
                                RewardsPrizesItem(
                                    RewardsPrizesItem.RewardsPrizesState.Loading
                                )
                            )
                        }
                    }
                    else -> {}
                }
                val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(
                    R.id.fragment_rewards_swipe_to_refresh
                )
                // The indicator stays on while either block reports Ready with data; for example
                // cashback Ready(hasCashback = true) with prizes Loading gives true, while both
                // blocks in non-Ready states give false.
                refreshLayout.isRefreshing = (mainState is MainState.Content && mainState.hasDivider)  ||
                    (cashbackState is CashbackState.Ready && cashbackState.hasCashback)  ||
                    (prizesState is PrizesState.Ready && prizesState.hasPrizes)
            }
        }
    }

    /** The prize sheet's "my prizes" button (request 106) opens the prizes screen. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 106 matches the target request code set in showPrizeDetails; other codes and non-OK
        // results only reach super.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) NavigateToPrizesAction(this).invoke()
    }

    fun showCashbackDescription() {
        // Shown on the parent's fragment manager, unlike the no-card dialog, which uses
        // childFragmentManager.
        CashbackDescriptionBottomDialogFragment().show(parentFragmentManager, "CashbackDescriptionBottomDialogFragment")
    }

    fun showPrizeDetails(prize: Prize) {
        // Active prizes open the details sheet; inactive ones get a non-cancelable alert whose
        // only button dismisses it.
        if (prize.active) {
            val dialog = PrizeDetailsBottomDialogFragment()
            dialog.withArguments(PrizeArgsInitializer(prize))
            // the details dialog reports its result back to this fragment
            dialog.setTargetFragment(this, 106)
            // requireFragmentManager throws if the fragment is not attached.
            dialog.show(requireFragmentManager(), "PrizeDetailsBottomDialogFragment")
        } else {
            // getButton comes after show() because an AlertDialog's buttons exist only once it is
            // shown; the OK button is then tinted red.
            AlertDialog.Builder(context)
                .setTitle(getString(R.string.prize_inactive_dialog_title))
                .setMessage(getString(R.string.prize_inactive_dialog_message))
                .setPositiveButton(getString(R.string.common_ok)) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .show()
                .getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(requireContext().getColorCompat(R.color.redColor))
        }
    }

    /**
     * Wraps the one item into a single-element list and posts a RefreshItemsAction for this
     * collection through the recycler, so each call passes exactly one item.
     */
    private fun AttachmentsCollection.setItems(item: AdapterItem) {
        val items = listOf(item)
        val recyclerView =
            requireView().findViewById<RecyclerView>(R.id.fragment_rewards_recycler)
        recyclerView.postViewAction(RefreshItemsAction(this, items))
    }

    /**
     * Shared by Loading and Empty: hides the list and stub, stops refreshing, and shows the error
     * view with the given loading flag.
     */
    private fun showErrorState(loading: Boolean) {
        val recyclerView =
            requireView().findViewById<RecyclerView>(R.id.fragment_rewards_recycler)
        val stubView =
            requireView().findViewById<NoCardsStubView>(R.id.fragment_rewards_stub_view)
        hideViews(
            *arrayOf(
                recyclerView,
                stubView
            )
        )
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(
            R.id.fragment_rewards_swipe_to_refresh
        )
        refreshLayout.isRefreshing = false
        requireView().findViewById<ErrorView>(R.id.fragment_offers_error_view).apply {
            makeVisible()
            this.loading = loading
            // Retry asks the view model to reload cashback, passing false.
            setOnRetryClickListener { viewModel.loadCashback(false) }
        }
    }

    override fun onPause() {
        super.onPause()

        // Only the first footer item is checked; with an empty footer, DummyItem or any other
        // non-prizes item, the previously saved state is kept.
        if (footerItems.size() > 0) {
            val prizes = footerItems.getItem(0)

            if (prizes is RewardsPrizesItem) {
                // A missing layout manager stores null, so the next Prizes render gets no scroll
                // state.
                savedRecyclerState = prizes.layoutManager?.onSaveInstanceState()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.cashback_toolbar)
            .findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener(
                ConfirmClickListener(this)
            )
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.fragment_rewards_recycler)
        with(recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Without an item animator, the refreshes posted by setItems appear without change
            // animations.
            itemAnimator = null
            // Adapter order sets screen order: rewardsItems (cashback) above footerItems (prizes).
            adapter = BannersAdapter<ItemViewHolderBase>().apply {
                add(rewardsItems)
                add(footerItems)
            }
        }
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(
            R.id.fragment_rewards_swipe_to_refresh
        )
        refreshLayout.apply {
            setColorSchemeResources(R.color.redColor)
            // Pull-to-refresh is handed to SwipeRefreshHandler with this fragment.
            setOnRefreshListener(SwipeRefreshHandler(this@RewardsFragment2))
        }
        // The factory takes the parent fragment's router, so the parent must be a MenuTarget or
        // the cast throws ClassCastException; this runs after the list is set up, so the first
        // render finds the adapter in place.
        viewModel = ViewModelProviders.of(
            this,
            RewardsViewModel.RewardsViewModelFactory(
                (parentFragment as MenuTarget).router
            )
        ).get(RewardsViewModel::class.java)

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on the next onViewCreated.
        viewModel.state.observe(viewLifecycleOwner, NonNullObserver { it.render() })
        viewModel.events.observe(viewLifecycleOwner, NonNullObserver { handleEvent(it) })
    }

    override fun isImmersive(): Boolean {
        return backEnabled
    }


    override fun handleEvent(event: SingleEvent) {
        // Idle returns to the home card only when the parent is a CardScreenNavigator and
        // otherwise does nothing; unmatched events go to the superclass handler.
        when (event) {
            CashbackEvent.Idle ->
                (parentFragment as? CardScreenNavigator)?.showCard(CardModel.HOME)
            is CashbackEvent.OperationSelected ->
                CashbackDetailsFragment()
                    .withArguments(OperationBundleSetter(event.cashbackOperation))
                    .show(
                        parentFragmentManager,
                        "CashbackDetailsBottomDialogFragment"
                    )
            CashbackEvent.Closed -> {
                // Closing starts the rewards tutorial.
                showTutorial(MenuSection.REWARDS)
            }
            else -> super.handleEvent(event)
        }
    }
}
