/*
 * Builds an offers catalog as one vertical RecyclerView made of four sections in fixed order:
 * personal offers, a sort-and-filter row, categories, then the offers list or its placeholder or
 * stub. Clicks and scroll listeners are wired in onViewCreated, and the view model's LiveData
 * streams are observed in onActivityCreated. render() reads the combined OffersViewState and
 * either puts placeholders into sections directly or hands data to the view model, whose
 * personalOffers, categories, offers and filters streams then fill the sections. Section contents
 * are replaced through the recycler's postViewAction rather than at once, and onStop clears each
 * isOldData flag so the next render rebuilds every section.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.Toolbar

import androidx.lifecycle.ViewModelProviders
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.OfferOrderWithFiltersView
import com.redmadrobot.domain.model.digest.DigestFilters
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OffersFilters
import com.redmadrobot.domain.model.offer.orDefault

internal class OffersFragment : ParticipantEventHandlerFragment() {

    //--------------------------------
    // region MARK: Const
    //--------------------------------

    companion object {
        /**
         * Converted to pixels once, when the companion object is first initialized, and then
         * shared by every instance.
         */
        private val ITEM_SPACING = 12.dpToPxInt()
        private val POPUP_WIDTH = 190.dpToPxInt()
    }

    // endregion

    //--------------------------------
    // region MARK: Field
    //--------------------------------

    private lateinit var viewModel: OffersViewModel
    /**
     * Assigned in onViewCreated; switches the screen between the content group, the stub view and
     * the error view.
     */
    private lateinit var screenState: ContentStateViews
    /**
     * Set to true only when render hands offer data to the view model, and reset to false whenever
     * a placeholder or empty stub is shown; the scroll handler exposes offers only while it is
     * true.
     */
    private var offersLoading: Boolean = false
    /**
     * At most one popup is referenced at a time; it is replaced on each ShowPopupMenu and nulled
     * in onDestroyView.
     */
    private var popupWindow: ListPopupWindow? = null
    private val personalOfferSection = AttachmentsCollection()
    private val filterSection = AttachmentsCollection()
    private val categoriesSection = AttachmentsCollection()
    /**
     * Holds the offer items as well as the loading placeholder and the empty stubs, because
     * updateOfferSection writes offers into it.
     */
    private val emptyStateSection = AttachmentsCollection()
    /**
     * Recomputed on every error-free render; it only controls whether the sort switch inside the
     * filter row is visible.
     */
    private var offerOrderSwitchAllowed: Boolean = true

    // endregion

    //--------------------------------
    // region MARK: Lifecycle
    //--------------------------------

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The parent fragment must implement MenuTarget; the cast is unchecked and throws
        // otherwise.
        viewModel = ViewModelProviders.of(this, OffersViewModel.OffersViewModelFactory((parentFragment as MenuTarget).router))
            .get(OffersViewModel::class.java)

        requireView().findViewById<View>(R.id.offers_toolbar)
            .findViewById<Toolbar>(R.id.toolbar)
            .bindToolbar(viewModel.userUseCase.isLoggedIn)

        viewModel.currentScreenName = "CATALOG_SCREEN"

        // All observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner, NonNullObserver { state ->
            render(state)
        })

        viewModel.events.observe(viewLifecycleOwner, NonNullObserver { event ->
            onUiEvent(event)
        })

        // The current horizontal position is read from the existing item and passed to the new
        // one. For example, if the user has scrolled to card 3, the rebuilt list starts at 3
        // instead of jumping back to 0. With an empty section or a non-list item, it starts at 0.
        viewModel.personalOffers.observe(viewLifecycleOwner, NonNullObserver { orders ->
            val currentItem = if (personalOfferSection.itemsCount() > 0) personalOfferSection.getItem(0) else null
            val currentPosition = (currentItem as? SectionWithHorizontalList)?.getCurrentPosition() ?: 0
            addSection(
                personalOfferSection,
                SectionWithHorizontalList(
                    orders.data,
                    currentPosition,
                    requireContext().getString(R.string.personal_offers_header_title),
                    DigestFilters(offerIsPersonal = true)
                ) {
                    viewModel.openPersonalOffers(it)
                }
            )
        })

        // Each categories update also rebinds the filter row. The CategoriesItem is created only
        // the first time, and later updates change its list in place so the item is not replaced.
        viewModel.categories.observe(viewLifecycleOwner, NonNullObserver { items ->
            bindFilters(viewModel.offersFilters)
            val currentItem = if (categoriesSection.itemsCount() > 0) categoriesSection.getItem(0) else null
            val currentCategoriesSection = currentItem as? CategoriesItem
            if (currentCategoriesSection == null) {
                addSection(
                    categoriesSection,
                    CategoriesItem(items)
                )
            } else {
                currentCategoriesSection.categoryItems = items
                // If the item has no bound recycler yet, only categoryItems is updated and nothing
                // is posted.
                currentCategoriesSection.recyclerView?.post {
                    currentCategoriesSection.adapter.setItems(items)
                }
            }
        })

        viewModel.offers.observe(viewLifecycleOwner, NonNullObserver { items ->
            updateOfferSection(items)
        })

        viewModel.filters.observe(viewLifecycleOwner, NonNullObserver { filter ->
            updateFiltersSection(filter)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_offers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument order is content group, stub view, then error view, matching StubState
        // CONTENT, STUB and ERROR below.
        screenState = ContentStateViews(
            requireView().findViewById(R.id.fragment_offers_content_group),
            requireView().findViewById(R.id.fragment_offers_stub_view),
            requireView().findViewById(R.id.fragment_offers_error_view)
        )
        val toolbarView = requireView().findViewById<View>(R.id.offers_toolbar)
        toolbarView
            .findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { handleBackPressDefault() }
        requireView().findViewById<OfferOrderWithFiltersView>(R.id.fragment_offers_filter_container)
            .setOnOfferOrderSwitchClickListener {
                viewModel.onSortClick(it)
            }
        requireView().findViewById<OfferOrderWithFiltersView>(R.id.fragment_offers_filter_container)
            .setOnFiltersClickListener {
                openFiltersBottomDialog()
            }
        requireView().findViewById<RecyclerView>(R.id.fragment_offers_recycler).apply {
            setHasFixedSize(true)
            // Sections are replaced wholesale, so with no animator the changes appear without item
            // animations.
            itemAnimator = null
            val rules = listOf(
                SpacingRule(
                    OfferItem::class.java,
                    false,
                    true,
                    true,
                    true
                )
            )
            addItemDecoration(
                SpacingItemDecoration2(ITEM_SPACING, rules)
            )
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            // The order of these add calls fixes the vertical order of the sections on screen.
            adapter = PagingAdapter(
                onLoadMore = {
                    viewModel.paginator.state.loadNextPage()
                }
            ).apply {
                add(personalOfferSection)
                add(filterSection)
                add(categoriesSection)
                add(emptyStateSection)
            }
            // offerSource returns null until render has shown offer data, so the handler sees no
            // offers while placeholders or stubs are displayed. The offset equals
            // SectionWithHorizontalList.ITEM_COUNT.
            addOnScrollListener(ScrollListenerAdapter(ListScrollHandler(
                offerSource = {
                    if (offersLoading) {
                        viewModel.currentState.offersState.data
                    } else {
                        null
                    }
                },
                indexOffset = { SectionWithHorizontalList.ITEM_COUNT },
                triggerLoading = { viewModel.paginator.state.loadNextPage() }
            )))
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_offers_swipe_to_refresh).apply {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener {
                // Pull-to-refresh forces a reload, while the error view's retry below calls load()
                // without forceRefresh.
                viewModel.load(forceRefresh = true)
            }
        }

        requireView().findViewById<ErrorView>(R.id.fragment_offers_error_view).apply {
            setOnRetryClickListener {
                viewModel.load()
            }
            setBackground(R.color.bg_for_error_view)
        }

        // The sync icon is created with an empty action; its real click handler is attached below
        // through throttleClick, as is the location handler.
        val synchView = requireContext().createImageView(R.drawable.ic_sync_24_white) {}
        val locationView = requireContext().createImageView(R.drawable.ic_location_white) { viewModel.showSelectCity() }
        // Location is added before sync, so the end margin set on the location icon separates the
        // two.
        toolbarView.findViewById<LinearLayout>(R.id.toolbar_view_right_container).run {
            addView(locationView)
            addView(synchView)
            visibility = View.VISIBLE
        }

        synchView.throttleClick { viewModel.synchronizeContacts() }
        locationView.throttleClick { viewModel.showSelectCity() }

        locationView.setEndMargin(24)
    }

    /**
     * The popup is hidden through the event stream before leaving, and returning true marks the
     * back press as handled.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.mutableEvents.emit(HidePopupMenu)
        viewModel.router.exit()
        return true
    }

    override fun onUiEvent(event: UiEvent) {
        when (event) {
            is ShowPopupMenu -> {
                val anchor = event.anchorView
                // Each ShowPopupEvent dismisses the previous popup, builds a new one and overwrites
                // the reference.
                popupWindow?.dismiss()
                // The popup is anchored to the event's view, has a fixed width and lists
                // event.items.
                popupWindow = ListPopupWindow(requireContext()).apply {
                    anchorView = anchor
                    width = POPUP_WIDTH
                    setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_popup_window
                        )
                    )
                    setAdapter(PopupItemAdapter(event.items))
                }
                popupWindow?.show()
            }
            HidePopupMenu -> {
                popupWindow?.dismiss()
            }
            // Shows the home card when the parent is a CardScreenNavigator and does nothing
            // otherwise.
            DefaultSentinel -> {
                (parentFragment as? CardScreenNavigator)?.showCard(CardModel.HOME)
            }
            SearchOffersDestination -> {
                (parentFragment as? CardScreenNavigator)?.withFragmentManager(SearchOffersDialogOpener)
            }
            else -> super.onUiEvent(event)
        }
    }

    override fun onDestroyView() {
        // Dismissing and dropping the reference keeps any popup from outliving the view.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Passes the personal offers list's current horizontal position, not a count of offers.
        viewModel.onOffersScrolled(personalOffersCount)
    }

    override fun onStop() {
        super.onStop()
        // Mark all sections as not yet rendered so they are shown again on return
        val currentState = viewModel.currentState
        viewModel.currentState = currentState.copy(
            personalOffersState = currentState.personalOffersState.copy(isOldData = false),
            offersState = currentState.offersState.copy(isOldData = false),
            categoriesState = currentState.categoriesState.copy(isOldData = false)
        )
        // The cleared flags reach render with the next state it receives, so sections it would
        // have skipped as old data are rebuilt.
        viewModel.mutableState.emit(viewModel.currentState)
    }

    // endregion

    //--------------------------------
    // region MARK: Helper
    //--------------------------------

    private val personalOffersCount: Int
        get() {
            // Yields 0 when the section is empty or holds a placeholder or DummyItem instead of
            // the horizontal list.
            val item = if (personalOfferSection.itemsCount() > 0) personalOfferSection.getItem(0) else null
            return (item as? SectionWithHorizontalList)?.getCurrentPosition() ?: 0
        }

    /**
     * Replaces the whole section with the single item, deferred through the recycler's
     * postViewAction.
     */
    private fun addSection(section: AttachmentsCollection, item: AdapterItem) {
        requireView().findViewById<RecyclerView>(R.id.fragment_offers_recycler).postViewAction {
            section.update(listOf(item))
        }
    }

    private fun updateOfferSection(items: List<OfferItem>) {
        // An empty list leaves the section as it is, so a placeholder or stub stays in place.
        if (items.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.fragment_offers_recycler).postViewAction {
                emptyStateSection.update(items)
            }
        }
        // The switch state comes from the view model's current offers data, not from the items
        // just received.
        updateOfferOrderSwitch(viewModel.currentState.offersState.data.isNotEmpty())
    }

    private fun updateOfferOrderSwitch(isEnabled: Boolean) {
        // The sort switch exists twice, in the inline OfferOrderItem and in the separate filter
        // container view, and both are updated.
        val item = if (filterSection.itemsCount() > 0) filterSection.getItem(0) else null
        (item as? OfferOrderItem)?.view?.setOfferOrderSwitchEnabled(isEnabled)
        requireView().findViewById<OfferOrderWithFiltersView>(R.id.fragment_offers_filter_container)
            .setOfferOrderSwitchEnabled(isEnabled)
    }

    private fun bindFilters(filters: OffersFilters) {
        // The same count and order are pushed into the container view and into a fresh
        // OfferOrderItem; a null order falls back to orDefault() only for the item.
        val filtersCount = filters.getFiltersCount()
        requireView().findViewById<OfferOrderWithFiltersView>(R.id.fragment_offers_filter_container)
            .setOfferOrder(filters.offerOrder)
        requireView().findViewById<OfferOrderWithFiltersView>(R.id.fragment_offers_filter_container)
            .setSelectedFiltersCount(filtersCount)
        addSection(
            filterSection,
            OfferOrderItem(
                offerOrder = filters.offerOrder.orDefault(),
                selectedFiltersCount = filtersCount,
                onOfferOrderClick = {
                    viewModel.onSortClick(it)
                },
                onFilterClick = {
                    openFiltersBottomDialog()
                }
            )
        )
    }

    private fun updateFiltersSection(filters: OffersFilters) {
        bindFilters(filters)
    }

    private fun render(state: OffersViewState) {
        // The refresh spinner stays on while any of the three parts is refreshing.
        requireView()
            .findViewById<SwipeRefreshLayout>(R.id.fragment_offers_swipe_to_refresh)
            .isRefreshing = state.personalOffersState.isRefreshing || state.categoriesState.isRefreshing || state.offersState.isRefreshing

        val error = state.error
        if (error == null) {
            val personalOffersState = state.personalOffersState
            // Parts flagged isOldData are skipped entirely, leaving the existing section
            // untouched.
            if (!personalOffersState.isOldData) {
                // A placeholder appears only on a first load; during a refresh the current content
                // stays visible.
                if (personalOffersState.isLoading && !personalOffersState.isRefreshing) {
                    addSection(
                        personalOfferSection,
                        PulsingPlaceholderItem()
                    )
                } else if (personalOffersState.data.isEmpty()) {
                    addSection(
                        personalOfferSection,
                        DummyItem
                    )
                } else if (personalOffersState.data.isNotEmpty()) {
                    // Non-empty data is not added here; it goes to the view model together with a
                    // click callback that opens the offer.
                    viewModel.handlePersonalOffers(personalOffersState.data) {
                        navigateToOffer(it)
                    }
                }
            }

            val categoriesState = state.categoriesState
            if (!categoriesState.isOldData) {
                if (categoriesState.isLoading && !categoriesState.isRefreshing) {
                    // During the first categories load both the filter row and the categories
                    // section show placeholders.
                    addSection(filterSection, PulsingPlaceholderItem())
                    addSection(categoriesSection, PulsingPlaceholderItem())
                } else {
                    viewModel.updateCategories(categoriesState.data)
                }
            }

            val offersState = state.offersState
            // True only when both lists are empty; for example, two personal offers and zero
            // offers give false.
            val popular = offersState.data.isEmpty() && state.personalOffersState.data.isEmpty()
            val offersRecycler = requireView().findViewById<RecyclerView>(R.id.fragment_offers_recycler)
            offersRecycler.postViewAction {
                if (offersState.isLoading && !offersState.isRefreshing) {
                    // While offers load, the list scrolls to the filter row so new results start
                    // just below it.
                    offersRecycler.scrollToPosition(findFilterItemPosition())
                }
            }
            // For example, with both lists empty and unchanged filters the sort switch is hidden;
            // changing any filter shows it again.
            offerOrderSwitchAllowed = !popular || viewModel.offersFilters.areFiltersChanged
            val filterItem = if (filterSection.itemsCount() > 0) filterSection.getItem(0) else null
            (filterItem as? OfferOrderItem)?.view?.makeVisibleOrGone(offerOrderSwitchAllowed)

            if (!offersState.isOldData) {
                if (offersState.isLoading && !offersState.isRefreshing) {
                    screenState.setCurrentState(StubState.CONTENT)
                    offersLoading = false
                    addSection(
                        this.emptyStateSection,
                        PulsingPlaceholderItem()
                    )
                } else if (offersState.showEmptyView && viewModel.offersFilters.isDefault() && popular) {
                    screenState.setCurrentState(StubState.STUB)
                    offersLoading = false
                } else if (offersState.showEmptyView && viewModel.offersFilters.isDefault()) {
                    screenState.setCurrentState(StubState.CONTENT)
                    offersLoading = false
                    updateOfferOrderSwitch(false)
                    // The stub's height is the recycler's free space left by up to its first three
                    // laid-out items.
                    requireView().findViewById<RecyclerView>(R.id.fragment_offers_recycler).postViewAction {
                        emptyStateSection.update(listOf(StubItem(StubItem.StubType.STUB, calculateFreeSpace(3))))
                    }
                } else if (offersState.showEmptyView) {
                    screenState.setCurrentState(StubState.CONTENT)
                    offersLoading = false
                    updateOfferOrderSwitch(false)
                    requireView().findViewById<RecyclerView>(R.id.fragment_offers_recycler).postViewAction {
                        emptyStateSection.update(listOf(StubItem(StubItem.StubType.EMPTY_SEARCH_RESULT, calculateFreeSpace(3))))
                    }
                } else if (offersState.isShowData && !offersState.isPagingLoading && offersState.pagingError == null) {
                    screenState.setCurrentState(StubState.CONTENT)
                    updateOfferOrderSwitch(viewModel.currentState.offersState.data.isNotEmpty())
                    offersLoading = true
                    viewModel.showOffers(offersState.data, { navigateToOffer(it) })
                }
            }
        } else {
            // Any error replaces all content with the error view, whatever the state of the three
            // parts.
            ErrorView.showError(requireView().findViewById(R.id.fragment_offers_error_view), error)
            screenState.setCurrentState(StubState.ERROR)
        }
    }

    private fun showDefaultRoute() {
        (parentFragment as? CardScreenNavigator)?.showCard(CardModel.HOME)
    }

    private fun findFilterItemPosition(): Int {
        val adapter = requireView().findViewById<RecyclerView>(R.id.fragment_offers_recycler)
            .adapter as PagingAdapter

        (0..1).forEach {
            // The itemCount check keeps getItem within range. For example, with one personal
            // offers item first, the filter row is found at position 1.
            if (adapter.itemCount >= (it + 1) && adapter.getItem(it) is OfferOrderItem) {
                return it
            }
        }

        // Falls back to the top when neither position 0 nor 1 holds the filter row.
        return 0
    }

    private fun calculateFreeSpace(limitViewsHeight: Int): Int {
        // Starts from the full recycler height and subtracts the heights of laid-out views among
        // the first min(limitViewsHeight, itemCount) positions.
        var freeSpace = requireView().findViewById<RecyclerView>(R.id.fragment_offers_recycler).height
        val layoutManager = requireView().findViewById<RecyclerView>(R.id.fragment_offers_recycler).layoutManager
        layoutManager?.let { manager ->
            val itemCount = manager.itemCount

            (0 until if (limitViewsHeight >= itemCount) itemCount else limitViewsHeight).forEachIndexed { index, _ ->
                val view = manager.findViewByPosition(index)
                // Positions with no laid-out view subtract nothing. For example, a height of 1200
                // with views of 300 and 100 at positions 0 and 1 and no view at 2 leaves 800.
                if (view != null) {
                    freeSpace -= view.height
                }
            }
        }
        return freeSpace
    }

    /**
     * Does nothing when the parent is not a CardScreenNavigator.
     */
    private fun navigateToOffer(offer: Offer) {
        (parentFragment as? CardScreenNavigator)?.withFragmentManager(OfferDetailsShower(offer))
    }

    private fun openFiltersBottomDialog() {
        // The category list is passed in the dialog's arguments, and the child fragment manager
        // keeps the dialog tied to this fragment.
        val categories = viewModel.categoryList
        OffersFilterBottomDialog()
            .withArguments(
                CategoriesBundleSetter(categories)
            )
            .show(childFragmentManager, "OffersFilterBottomDialogFragment")
    }

    // endregion
}
