/*
 * Drives a feed screen: a vertical list made of four sections (promo, game, banners, digest) plus
 * toolbar buttons, all fed by a FeedViewModel. onViewCreated builds the views, the state
 * controller and the adapter. onActivityCreated, which the fragment lifecycle runs after it,
 * creates the view model and subscribes render, updateOfferSection, handleEvent and
 * onSupremeStatusChanged, so those callbacks can rely on screenState and the sections already
 * being wired. render turns one FeedViewState into section contents through submitItem and
 * submitList, and every view lookup goes through findCachedView, whose cache onDestroyView clears.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import android.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.StubView
import com.redmadrobot.domain.model.bankpromo.Banner
import com.redmadrobot.domain.model.digest.DigestFilters
import com.redmadrobot.domain.model.digest.DigestSection
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.push.PushScreen

/**
 * Acts as the dismiss listener for company details and as the listener for pass details dialogs,
 * besides hosting the feed.
 */
class FeedFragment : BaseFragment(), CompanyDetailsFragment.DismissListener, MirPassDetailsFragment.Listener {
    private lateinit var viewModel: FeedViewModel

    /**
     * Backs isImmersive and setImmersive and nothing else reads it; it starts as true.
     */
    private var visibleToUser: Boolean = true

    /**
     * Set once in onViewCreated; render checks it for null before touching the unread dot, so a
     * render before the view exists does nothing to it.
     */
    private var supremeIcon: NotificationIconView? = null

    /**
     * lateinit and assigned in onViewCreated; render calls setCurrentState on it, so render must
     * not run before the view is created.
     */
    private lateinit var screenState: NotificationsStateController

    /**
     * Created lazily by findCachedView and emptied in onDestroyView so views from a destroyed
     * layout are never handed back.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Each collection is one section of the feed adapter, and each is replaced as a whole through
     * submitList rather than edited item by item.
     */
    private val promoSection: AttachmentsCollection = AttachmentsCollection()
    private val gameSection: AttachmentsCollection = AttachmentsCollection()
    private val bannerSection: AttachmentsCollection = AttachmentsCollection()
    private val digestSection: AttachmentsCollection = AttachmentsCollection()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast fails unless this fragment sits inside a FeedHostFragment, because the router
        // is taken from that parent.
        val router = (parentFragment as FeedHostFragment).router

        // Scoped to this fragment, so the same view model, and its router, survive a configuration
        // change.
        viewModel = ViewModelProviders.of(this, FeedViewModelFactory(router))[FeedViewModel::class.java]

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so render
        // never runs against a view whose cache was cleared.
        viewModel.state.observe(viewLifecycleOwner, androidx.lifecycle.Observer(
            ::render)
        )

        viewModel.offers2.observe(viewLifecycleOwner, androidx.lifecycle.Observer(
            ::updateOfferSection)
        )

        viewModel.events.observe(viewLifecycleOwner, androidx.lifecycle.Observer(
            ::handleEvent)
        )

        viewModel.supremeStatus.observe(viewLifecycleOwner, androidx.lifecycle.Observer(
            ::onSupremeStatusChanged)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131558498, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recycler = findCachedView(R.id.fragment_feed_recycler) as RecyclerView
        val errorView = findCachedView(R.id.fragment_feed_error) as ErrorView
        val stubView = findCachedView(R.id.fragment_feed_stub) as StubView
        // The !! throws if the progress view is missing or the fragment has no view yet.
        val loadingView = findCachedView(R.id.fragment_feed_progress)!!

        // Switches visibility between skeleton, list, stub and error views; render picks ERROR or
        // CONTENT on every pass.
        screenState = NotificationsStateController(
            skeletonView = loadingView,
            blinkingAnimation = ViewVisibilityAnimator(),
            recyclerView = recycler,
            emptyView = stubView,
            errorView = errorView
        )

        (findCachedView(R.id.fragment_feed_swipe_to_refresh) as SwipeRefreshLayout).setColorSchemeColors(
            ContextCompat.getColor(requireContext(), 2131099846)
        )

        val feedRecycler = findCachedView(R.id.fragment_feed_recycler) as RecyclerView
        // The recycler's own size does not change with its content, so item updates skip a full
        // relayout of the list.
        feedRecycler.setHasFixedSize(true)
        feedRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val adapter: BannersAdapter<*> = BannersAdapter<ItemViewHolder>()
        // Sections are added in this order: promo, game, banners, digest. Each is later refilled
        // independently, so updating one leaves the others as they were.
        adapter.add(promoSection)
        adapter.add(gameSection)
        adapter.add(bannerSection)
        adapter.add(digestSection)
        feedRecycler.adapter = adapter

        (findCachedView(R.id.fragment_feed_error) as ErrorView).setOnRetryClickListener {
            viewModel.onRetryClick()
        }

        (findCachedView(R.id.fragment_feed_swipe_to_refresh) as SwipeRefreshLayout).setOnRefreshListener {
            viewModel.refresh()
        }

        // Its click lambda is empty; the real action is attached below with throttleClick.
        val view5 = requireContext().createImageView(
            iconRes = 2131231167,
            onClick = { }
        )

        val view6 = requireContext().createImageView(
            iconRes = 2131231118,
            onClick = {
                viewModel.onScanClick()
            }
        )

        val notificationIcon = NotificationIconView(
            requireContext()
        )

        notificationIcon.setOnClickListener {
            viewModel.onNotificationsClick()
        }

        supremeIcon = notificationIcon

        // The !! throws if the toolbar include is missing. Icons are added in insertion order:
        // notifications, scan, then the digest button.
        findCachedView(R.id.feed_toolbar)!!
            .findViewById<LinearLayout>(R.id.toolbar_view_right_container)
            .apply {
                this.addView(notificationIcon)

                this.addView(view6)

                this.addView(view5)

                visibility = View.VISIBLE
            }

        // throttleClick limits repeated taps before opening the digest list.
        view5.throttleClick {
            onDigestListRequested()
        }

        view6.setEndMargin(24)

        supremeIcon?.setEndMargin(24)
    }

    private fun onBannerClick(banner: Banner) {
        val openInBrowserAction = { link: String ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
        val openBirthDateDialogAction = NavArgsFragmentShower(this)

        // The first two action codes ask the user for the birth date
        val actionCode = banner.actionCode
        // Ordinals 0 and 1 only open the birth date dialog, and only when the profile is Content
        // and carries dialog args. Either way the method returns here, so no analytics event is
        // logged for these banners.
        if (actionCode != null && (actionCode.ordinal == 0 || actionCode.ordinal == 1)) {
            val profileState = viewModel.viewState.profileState as? FeedViewState.ProfileState.Content
            val birthDateArgs = profileState?.birthDateDialogArgs
            if (birthDateArgs != null) {
                openBirthDateDialogAction(birthDateArgs)
            }
            return
        }

        val link = banner.link
        // An external link goes to the browser. Otherwise the link is resolved to a screen, and
        // ordinal 7 is skipped. For example, a screen with ordinal 3 is opened as a deep link with
        // the home card model.
        if (PushScreen.isExternalPush(link)) {
            openInBrowserAction(link)
        } else if (PushScreen.getPushScreenWithId(link).screen.ordinal != 7) {
            DeepLinkNavigator.openDeepLink(
                viewModel.rootRouter,
                link,
                viewModel.deepLinkUseCase::savePushParams,
                CardModel.HOME
            )
        }

        // Logged for every banner that reaches this point, including ordinal 7 links that open
        // nothing. Nothing is logged while tracker is null.
        val analyticsEvent: AnalyticsEvent = BannerClickEvent(link)
        AnalyticsTracker.tracker?.logEvent(analyticsEvent.name, analyticsEvent.params)
    }

    /**
     * The dialog is shown through the parent's fragment manager.
     */
    private fun onOfferClick(offer: Offer) {
        runWithFragmentManager { fragmentManager ->
            OfferDetailsFragment.newInstance(offer).show(fragmentManager, null)
        }
    }

    private fun onSupremeStatusChanged(isSupreme: Boolean) {
        val feedToolbar = findCachedView(R.id.feed_toolbar)!!
        val toolbar = feedToolbar.findViewById<Toolbar>(R.id.toolbar)
        // Re-binds the toolbar whenever the supremeStatus stream emits.
        toolbar.bindToolbar(isSupreme)
    }

    private fun showMessage(message: String) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    private fun onDigestListRequested() {
        // The fragment manager passed in is not used; only the view model is told to open the
        // filters with a default DigestFilters.
        runWithFragmentManager { fragmentManager ->
            viewModel.onDigestFiltersClick(DigestFilters())
        }
    }

    private fun render(state: FeedViewState) {
        val sessionState = state.profileState
        val mirPassState = state.mirPass
        val cardsState = state.cashback

        // For Value or NoValue, the promo section is updated only once the pass state has left
        // Loading. Value plus non-empty pass Content gives three items: balance, add card and
        // pass; with the pass still Loading the promo section keeps its old content.
        if (cardsState is FeedViewState.CashbackState.Value || cardsState is FeedViewState.CashbackState.NoValue) {
            val balance = cardsState.cashbackValue
            if (mirPassState !is FeedViewState.MirPassState.Loading) {
                val promoItems = mutableListOf(
                    PromoItem(PromoItem.Type.Balance(balance), viewModel::onBalanceClick),
                    PromoItem(PromoItem.Type.AddCard, viewModel::onAddCardClick)
                )
                if (mirPassState is FeedViewState.MirPassState.Content && mirPassState.value.isNotEmpty) {
                    promoItems.add(PromoItem(PromoItem.Type.MirPass, {
                        viewModel.onMirPassClick(mirPassState)
                    }))
                }
                showPromo(promoItems)
            }
        } else if (cardsState is FeedViewState.CashbackState.Empty) {
            // Empty cashback shows two placeholder items, but only with a Content profile and
            // promo availability other than Hidden; otherwise the promo section stays untouched.
            if (sessionState is FeedViewState.ProfileState.Content && state.promoAvailability !is FeedViewState.PromoAvailability.Hidden) {
                showPromo(listOf(
                    PromoItem(PromoItem.Type.Placeholder, null),
                    PromoItem(PromoItem.Type.Placeholder, null)
                ))
            }
        } else if (cardsState is FeedViewState.CashbackState.Error) {
            showError(cardsState.error)
            val currentState = viewModel.viewState
            // After the error is handled the state goes back to Value, so the same failure is not
            // reported again on the next render.
            viewModel.setViewState(currentState.copy(
                cashback = FeedViewState.CashbackState.Value(currentState.cashback.cashbackValue)
            ))
        }

        // When the error screen is shown, no section is updated in this pass, but the refresh
        // indicator below is still synced.
        if (state.shouldShowErrorScreen) {
            (findCachedView(R.id.fragment_feed_error) as ErrorView).setError(retryVisible = true)
            screenState.setCurrentState(ContentState.ERROR)
        } else {
            val digestSectionsState = state.digestSections
            // Once renderDigest has set isOldData, later renders skip this block, so the digest
            // is not rebuilt on every state change.
            if (!digestSectionsState.isOldData) {
                val status = digestSectionsState.state
                // Loading shows a pulsing placeholder only for a Content profile. Idle builds the
                // sections once through renderDigest, which then sets isOldData.
                if (status == FeedViewState.DigestSections.State.Loading) {
                    if (state.profileState is FeedViewState.ProfileState.Content) {
                        submitItem(digestSection, PulsingPlaceholderItem())
                    }
                } else if (status == FeedViewState.DigestSections.State.Idle) {
                    renderDigest(digestSectionsState.digestWithFilters)
                }
            }

            val gameState = state.game
            // The game section gets a stub item for Empty and a game card for Content; any other
            // game state leaves the section unchanged.
            if (gameState == FeedViewState.GameState.Empty) {
                submitItem(gameSection, StubAdapterItem)
            } else if (gameState is FeedViewState.GameState.Content) {
                submitItem(gameSection, GameCardItem(gameState.info, viewModel::onGameBannerClick, gameState.needShowOnboarding))
            }

            val bannersState = state.banners
            // Loading puts a placeholder in the banner section. Content and Empty both install a
            // BannersItem whose clicks go to onBannerClick.
            if (bannersState.state == FeedViewState.Banners.BannersState.Loading) {
                submitItem(bannerSection, PulsingPlaceholderItem())
            } else {
                val banners = bannersState.state
                if (banners is FeedViewState.Banners.BannersState.Content) {
                    submitItem(bannerSection, BannersItem(banners.banners, ::onBannerClick))
                } else if (banners == FeedViewState.Banners.BannersState.Empty) {
                    // Empty (also after a failed first load) gets an empty banners item.
                    submitItem(bannerSection, BannersItem(emptyList(), ::onBannerClick))
                }
            }

            val hasUnreadNotifications = state.hasUnreadNotifications
            val notificationIcon = supremeIcon
            if (notificationIcon != null) {
                val unreadDot = notificationIcon.findViewById<ImageView>(R.id.view_notification_icon_dot)
                // The dot inside the notification icon is shown only while there are unread
                // notifications.
                unreadDot.visibility = if (!hasUnreadNotifications) View.GONE else View.VISIBLE
            }

            screenState.setCurrentState(ContentState.CONTENT)
        }

        val swipeRefreshLayout = findCachedView(R.id.fragment_feed_swipe_to_refresh) as SwipeRefreshLayout
        // The spinner follows isBusy on every render, including error renders, so it stops once
        // the view model reports it is idle.
        swipeRefreshLayout.isRefreshing = viewModel.isBusy()
    }

    private fun updateOfferSection(sections: List<DigestSectionItem>) {
        // Each new section keeps the horizontal scroll position of the item at the same index in
        // the digest section. Example: if index 1 was scrolled to position 5, the new item at
        // index 1 starts at 5. Where that index is missing or holds something else, such as a
        // placeholder, it starts at 0.
        val items = sections.mapIndexed { index, section ->
            val previousItem = if (digestSection.itemsCount() > index) {
                digestSection.getItem(index) as? SectionWithHorizontalList
            } else {
                null
            }
            val scrollPosition = previousItem?.getCurrentPosition() ?: 0
            SectionWithHorizontalList(
                section.offersItems,
                scrollPosition,
                section.section.title,
                section.section.digestFilters,
                AllSectionCardsClickHandler(viewModel)::invoke
            )
        }
        // Replaces the whole digest section, including any loading placeholder it held.
        submitList(digestSection, items)
    }

    fun renderDigest(sections: List<DigestSection>) {
        val offerClickAction: (Offer) -> Unit = ::onOfferClick

        val sectionItems = ArrayList<DigestSectionItem>()
        for (section in sections) {
            // offers.value is read right after showOffers for each section, so each
            // DigestSectionItem takes whatever offers holds at that moment; null becomes an empty
            // list.
            viewModel.showOffers(section.content, offerClickAction)
            sectionItems.add(DigestSectionItem(section, viewModel.offers.value.orEmpty()))
        }
        viewModel.offerSectionsSource.emit(sectionItems)

        val currentState = viewModel.viewState
        // Marking the digest as old data makes render skip the digest block from then on, so the
        // sections are built only once per load.
        viewModel.setViewState(currentState.copy(
            digestSections = currentState.digestSections.copy(isOldData = true)
        ))
    }

    fun showPromo(items: List<AdapterItem>) {
        // The promo section always holds two entries: a leading stub item, then one TopBoxDelegate
        // that wraps all the promo items.
        submitList(promoSection, listOf<Item<*>>(StubAdapterItem, TopBoxDelegate(items)))
    }

    /** Looks a view up in the fragment's view once and keeps it until the view is destroyed. */
    fun findCachedView(id: Int): View? {
        var cache = viewCache
        if (cache == null) {
            cache = HashMap()
            viewCache = cache
        }

        // A lookup that finds nothing stores null, and the next call searches again rather than
        // trusting that null.
        var cachedView = cache[id]
        if (cachedView == null) {
            // Returns null before the view exists or after it is gone, and caches nothing in that
            // case.
            val rootView = this.view ?: return null
            cachedView = rootView.findViewById(id)
            cache[id] = cachedView
        }

        return cachedView
    }

    fun submitItem(section: AttachmentsCollection, item: Item<*>) {
        submitList(section, listOf(
            item
        ))
    }

    /**
     * Every section update goes through runOnRecycler with the feed recycler, so all four sections
     * share one way of updating.
     */
    fun submitList(section: AttachmentsCollection, items: List<Item<*>>) {
        val recycler = findCachedView(R.id.fragment_feed_recycler) as RecyclerView
        runOnRecycler(recycler) {
            section.update(items)
        }
    }

    override fun onPassDetailsRetry() {
        // Navigates to the pass list screen by its string key through the root router.
        viewModel.rootRouter.navigateTo("MIR_PASS_LIST_SCREEN", null)
    }

    override fun onPassDetailsClosed() {
        // Reloads the pass after its details dialog closes and routes the result back into the
        // view model's state updates.
        viewModel.bindStateUpdates(viewModel.loadMirPass())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing here makes the next view's lookups start fresh instead of returning views from
        // the destroyed layout.
        viewCache?.clear()
    }

    override fun isImmersive(): Boolean {
        return visibleToUser
    }

    override fun setImmersive(isImmersive: Boolean) {
        visibleToUser = isImmersive
    }

    /**
     * Dialogs are shown through the parent's fragment manager (the tab host's child manager).
     */
    fun runWithFragmentManager(action: (FragmentManager) -> Unit) {
        // parentFragmentManager throws if the fragment is not attached to a manager, so this must
        // only run while attached.
        action(parentFragmentManager)
    }

    override fun handleBackPressDefault(): Boolean {
        // Always returns true after exiting the router, reporting the press as handled.
        viewModel.router.exit()

        return true
    }

    override fun onDismissed() {
        // Each dismissed dialog lowers the view model's open dialog count by one.
        val openDialogs = OpenDialogsState(viewModel.openDialogs.dialogsCount - 1)

        viewModel.openDialogs = openDialogs
    }

    override fun handleEvent(event: SingleEvent) {
        if (event == CloseDialogsEvent) {
            val childFragmentManager = childFragmentManager

            // Removes every child fragment in one synchronous commit, so they are gone before the
            // method returns; an empty list skips the transaction.
            if (childFragmentManager.fragments.isNotEmpty()) {
                childFragmentManager.commitNow {
                    for (fragment in childFragmentManager.fragments) {
                        remove(fragment)
                    }
                }
            }
        } else if (event is FeedEvent.AdjustLayout) {
            val contentView = activity?.findViewById<ViewGroup>(
                android.R.id.content
            )

            if (contentView != null) {
                // Adds a global layout listener on the activity's content view; if the activity or
                // that view is missing, nothing happens.
                contentView.viewTreeObserver.addOnGlobalLayoutListener(
                    ViewLayoutListener(contentView, contentView, false)
                )
            }
        } else {
            // Events other than these two go to the base class handler.
            super.handleEvent(event)
        }
    }
}
