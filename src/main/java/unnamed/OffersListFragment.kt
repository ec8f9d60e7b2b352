package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.redmadrobot.domain.model.offer.Offer

import kotlinx.android.synthetic.main.fragment_offers_list.*

internal class OffersListFragment : ParticipantEventHandlerFragment() {

    companion object {

        private val itemSpacingSmall = 6.dpToPxInt
        private val itemSpacingLarge = 12.dpToPxInt
    }

    lateinit var viewModel: OffersViewModel3

    lateinit var screenState: ContentStateViews

    override var isImmersive: Boolean = true

    private val offerAdapter: AttachmentsCollection = AttachmentsCollection()

    // A parent that is not a CardScreenNavigator drops the selection without error.
    private fun routeToOffer(offer: Offer) {
        (parentFragment as? CardScreenNavigator)?.navigate(OfferSelectedEvent(offer))
    }


    private fun render(state: OffersListViewState) {
        toolbar.title = state.title

        val offersState = state.offersState
        val isPersonalOffersScreen = state.isPersonalOffersScreen

        if (offersState.showEmptyProgress) {
            // An error screen is kept while a reload is in progress
            if (screenState.currentState != StubState.ERROR) {
                screenState.currentState = StubState.CONTENT

                // While reloading, the list is returned to its first item so new results show from
                // the top.
                postViewAction(fragment_offers_list_recycler) {
                    fragment_offers_list_recycler.scrollToPosition(0)
                }
            }
        } else {
            val emptyError = offersState.emptyError
            // Branch order sets priority: error over empty stub over data; with no flag set, the
            // screen state stays as it was.
            when {
                emptyError != null -> {
                    fragment_offers_list_error_view.showError(emptyError)
                    screenState.currentState = StubState.ERROR
                }
                offersState.showEmptyView -> {
                    screenState.currentState = StubState.STUB

                    // Other screens keep whatever text the stub view already has.
                    if (isPersonalOffersScreen) {
                        fragment_offers_list_stub_view.stubText = requireContext().getString(R.string.personal_offers_stub_text)
                    }
                }
                offersState.showData -> {
                    screenState.currentState = StubState.CONTENT

                    postViewAction(fragment_offers_list_recycler) {
                        submitOffersSection(offersState)
                    }
                }
            }
        }
    }

    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        // Returning true marks the back press as consumed once the router has exited.
        return true
    }

    override fun onEvent(event: BaseEvent<String>) {
        // Each event's message is consumed only once
        val message = if (event.hasBeenHandled) {
            null
        } else {
            event.hasBeenHandled = true
            event.content
        }
        if (message != null) {
            // Events other than the two message types are still marked handled, so they are
            // consumed without being shown.
            when (event) {
                is MessageEvent.ErrorMessage -> showErrorMessage(message)
                is MessageEvent.NetworkErrorMessage -> showNetworkErrorMessage(message)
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
            setNavigationOnClickListener { onBackPressed() }
            setNavigationIcon(R.drawable.ic_baseline_backup_menu_24px)
        }

        with(fragment_offers_list_recycler) {
            setHasFixedSize(true)
            itemAnimator = null
            addItemDecoration(
                SpacingItemDecorator(
                    itemSpacingLarge,
                    itemSpacingSmall,
                    listOf(SpacingRule(OfferItem::class.java, false, true, true, true))
                )
            )
            layoutManager = LinearLayoutManager(requireContext())
            adapter = LoadMoreListener(10) {
                viewModel.onEvent(MainEvent.LoadMore)
            }.apply {
                addDataSource(offerAdapter)
            }
        }

        fragment_offers_list_error_view.setOnRetryClickListener { viewModel.onEvent(MainEvent.Retry) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with arguments, including a non-null category name;
        // otherwise requireNotNull throws.
        val params = requireNotNull(arguments)

        // Only an explicit -1 becomes a null category; a missing key reads as 0 from the Bundle,
        // not -1.
        val categoryId = params.getInt("ID_KEY").takeIf { it != -1 }
        val isPersonal = params.getBoolean("PERSONAL_KEY")
        val categoryName = requireNotNull(params.getString("CATEGORY_NAME_KEY"))

        // The parent fragment must implement RouterProvider; otherwise this cast throws before the
        // view model exists.
        viewModel = ViewModelProviders.of(
            this,
            OffersViewModel3.OffersViewModelFactory(
                categoryId,
                isPersonal,
                categoryName,
                (parentFragment as RouterProvider).router

            )
        ).get(OffersViewModel3::class.java)

        viewModel.messageEvents.observe(viewLifecycleOwner, NonNullObserver { event ->
            onEvent(event)
        })

        viewModel.stateRelay.observe(viewLifecycleOwner, NonNullObserver { newState ->
            render(newState)
        })

        viewModel.events.observe(viewLifecycleOwner, NonNullObserver { event ->
            handleEvent(event)
        })

        viewModel.offers.observe(viewLifecycleOwner, NonNullObserver {
            // Items reach the adapter from this stream directly, independent of the view state
            // passed to render.
            offerAdapter.setItems(it)
        })
    }
}
