/*
 * Shows a paged list of offers for one category or the personal offers, switching one screen
 * between list, stub and error views. onCreate reads the arguments, builds OffersViewModel3
 * through its factory and subscribes to its LiveData streams; onViewCreated wires the views that
 * render and the adapter then use. State flows from stateRelay into render, which passes page data
 * back to viewModel.showOffers, while lists arriving on viewModel.offers fill offerAdapter.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.domain.model.offer.Offer

import kotlinx.android.synthetic.main.fragment_offers_list.*

internal class OffersListFragment : ParticipantEventHandlerFragment() {

    companion object {

        /**
         * Converted once per class load; the large value is passed first and the small one second
         * to SpacingItemDecoration2.
         */
        private val itemSpacingSmall = 6.dpToPxInt()
        private val itemSpacingLarge = 12.dpToPxInt()
    }

    lateinit var viewModel: OffersViewModel3

    lateinit var screenState: ContentStateViews

    override fun isImmersive() = true

    private val offerAdapter: AttachmentsCollection = AttachmentsCollection()

    // The safe cast means that if the parent is not a CardScreenNavigator, tapping an offer does
    // nothing.
    private fun routeToOffer(offer: Offer) {
        (parentFragment as? CardScreenNavigator)?.withFragmentManager(OfferDetailsShower(offer))
    }


    private fun render(state: OffersListViewState) {
        toolbar.title = state.title

        val offersState = state.offersState
        val isPersonalOffersScreen = state.isPersonalOffersScreen

        // While the first page loads with nothing shown, the list is made visible and scrolled to
        // the top through postViewAction rather than directly.
        if (offersState.showEmptyProgress) {
            // An error screen is kept while a reload is in progress
            if (screenState.currentState != StubState.ERROR) {
                screenState.currentState = StubState.CONTENT

                fragment_offers_list_recycler.postViewAction {
                    fragment_offers_list_recycler.scrollToPosition(0)
                }
            }
        } else {
            val emptyError = offersState.emptyError
            // Branch order sets priority: an error beats the stub, the stub beats data, and if no
            // flag is set the current view stays as it was.
            when {
                emptyError != null -> {
                    ErrorView.showError(fragment_offers_list_error_view, emptyError)
                    screenState.currentState = StubState.ERROR
                }
                offersState.showEmptyView -> {
                    screenState.currentState = StubState.STUB

                    // Only the personal screen replaces the stub text; other screens keep whatever
                    // text the stub view already has.
                    if (isPersonalOffersScreen) {
                        fragment_offers_list_stub_view.stubText = requireContext().getString(R.string.personal_offers_stub_text)
                    }
                }
                offersState.showData -> {
                    screenState.currentState = StubState.CONTENT

                    fragment_offers_list_recycler.postViewAction {
                        viewModel.showOffers(offersState.data, ::routeToOffer)
                    }
                }
            }
        }
    }

    // Returning true marks the back press as handled once the router has exited.
    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        return true
    }

    override fun onStringEvent(event: BaseEvent) {
        // Each event's message is consumed only once
        val message = if (event.changed) {
            null
        } else {
            event.changed = true
            event.value
        }
        if (message != null) {
            // Event types other than ErrorValue and OptionalValue are still marked consumed but
            // show nothing.
            when (event) {
                is ErrorValue -> showErrorMessage(message)
                is OptionalValue -> showNetworkErrorMessage(message)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_offers_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenState = ContentStateViews(
            fragment_offers_list_recycler,
            fragment_offers_list_stub_view,
            fragment_offers_list_error_view
        )

        with(toolbar) {
            setNavigationOnClickListener { handleBackPress() }
            setNavigationIcon(R.drawable.ic_baseline_backup_menu_24px)
        }

        with(fragment_offers_list_recycler) {
            setHasFixedSize(true)
            itemAnimator = null
            addItemDecoration(
                SpacingItemDecoration2(
                    itemSpacingLarge,
                    itemSpacingSmall,
                    listOf(SpacingRule(OfferItem::class.java, false, true, true, true))
                )
            )
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter wraps offerAdapter, and its callback asks the state loader for the next
            // page.
            adapter = LoadMoreListener(10) {
                viewModel.stateLoader.state.loadNextPage()
            }.apply {
                add(offerAdapter)
            }
        }

        // Retry goes to the same state loader as paging, so a reload after an error passes back
        // through render.
        fragment_offers_list_error_view.setOnRetryClickListener { viewModel.stateLoader.state.onRetry() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = requireNotNull(arguments)

        // A stored -1 becomes a null categoryId; a missing key gives Bundle's default of 0, not
        // null.
        val categoryId = params.getInt("ID_KEY").takeIf { it != -1 }
        val isPersonal = params.getBoolean("PERSONAL_KEY")
        // Throws IllegalArgumentException if the name argument is absent.
        val categoryName = requireNotNull(params.getString("CATEGORY_NAME_KEY"))

        // The parent is cast without a check, so a parent that is not a MenuTarget throws
        // ClassCastException here.
        viewModel = ViewModelProviders.of(
            this,
            OffersViewModel3.OffersViewModelFactory(
                categoryId,
                isPersonal,
                categoryName,
                (parentFragment as MenuTarget).router

            )
        ).get(OffersViewModel3::class.java)

        // Each observer uses the fragment itself as owner, so it stays registered until the
        // fragment is destroyed rather than its view.
        viewModel.messageEvents.observe(this, NonNullObserver { event ->
            onStringEvent(event)
        })

        viewModel.stateRelay.observe(this, NonNullObserver { newState ->
            render(newState)
        })

        viewModel.events.observe(this, NonNullObserver { event ->
            handleEvent(event)
        })

        viewModel.offers.observe(this, NonNullObserver {
            offerAdapter.setItems(it)
        })
    }
}
