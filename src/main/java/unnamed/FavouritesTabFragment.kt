/*
 * Shows one tab of favourite offers in a RecyclerView, driven by FavouritesViewModel. onCreate
 * builds the view model from the serialized FavouritesStatus argument and subscribes to its
 * tabData, offers and events. onViewCreated sets up the list, whose outer LoadMoreListener adapter
 * wraps the fragment's own item collection and asks the view model for more data. For each tabData
 * value, renderOffers shows exactly one of these: an empty stub, a loading item, a paging error
 * item, or a request to the view model to update the offers. Offer items from the offers LiveData
 * replace the collection's contents.
 */
package unnamed

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.view.SimpleButtonView
import com.redmadrobot.domain.model.favourites.FavouritesStatus
import com.redmadrobot.domain.model.favourites.FavouritesTabData
import com.redmadrobot.domain.model.offer.Offer

internal class FavouritesTabFragment : ParticipantEventHandlerFragment() {

    override fun handleBackPressDefault(): Boolean = false

    /**
     * This is the inner item collection that everything is rendered into. The recycler's actual
     * adapter is the LoadMoreListener that wraps it.
     */
    private val adapter: AttachmentsCollection = AttachmentsCollection()
    private lateinit var viewModel: FavouritesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_favourites_tab,
            container, false)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.fragment_favourites_tab_recycler)
        recyclerView.setHasFixedSize(true)

        // Sets a 16dp spacing, converted to pixels, applied through a single rule for OfferItem
        // entries.
        val rootDecoration = SpacingItemDecoration2(
                16.dpToPxInt(),
                listOf(
                        SpacingRule(OfferItem::class.java, false, true, true, true)
                )
        )

        recyclerView.addItemDecoration(rootDecoration)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, item changes are shown without change animations.
        recyclerView.itemAnimator = null

        // This local adapter shadows the field, and reaching its load-more point calls
        // viewModel.onLoadMoreClick.
        val adapter = LoadMoreListener(onNeedLoadMoreData = { viewModel.onLoadMoreClick() })
        adapter.add(this.adapter)
        recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle or key makes this cast of null to a non-null type throw, so
        // the fragment must be created with INIT_STATUS_KEY set.
        val status = arguments?.getSerializable("INIT_STATUS_KEY") as FavouritesStatus
        // The factory hands the status to the new view model, and ViewModelProviders keeps one
        // instance per fragment across configuration changes.
        viewModel = ViewModelProviders.of(this, FavouritesViewModel
                .Factory(status))
                .get(FavouritesViewModel::class.java)


        // The observers are registered with the fragment as lifecycle owner, so LiveData delivers
        // values to them only while the fragment is at least started.
        viewModel.tabData.observe(this, NonNullObserver { renderOffers(it) })
        viewModel.offers.observe(this, NonNullObserver { updateOfferSection(it) })
        viewModel.events.observe(this, NonNullObserver { handleEvent(it) })
    }

    /**
     * The branches are checked in order: the empty view wins over loading, loading over an error,
     * and an error over data.
     */
    private fun renderOffers(data: FavouritesTabData) {
        if (data.showEmptyView) {
            // isCompletedOffersVisible chooses the stub header: true gives
            // tabs_active_empty_header and false gives tabs_completed_empty_header.
            val isActive = data.isCompletedOffersVisible

            val text = getString(R.string.favourites_stub_description)
            // The heart character's position is where the image span goes. The string resource
            // must contain it, because indexOf returns -1 otherwise and setSpan rejects a negative
            // start.
            val indexOfHeart = text.indexOf("♡")

            val description = SpannableString(text)
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_heart_outline)
            drawable?.let {
                // mutate gives this drawable its own state, so the tint does not change other
                // users of the same resource.
                it.mutate()
                // ImageSpan needs bounds in order to draw, and the intrinsic size keeps the icon's
                // natural dimensions.
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                it.setTint(ContextCompat.getColor(requireContext(), R.color.grey_300))

                val span = ImageSpan(it)
                description.setSpan(span, indexOfHeart, indexOfHeart + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                // The description text is only replaced when the drawable has loaded.
                requireView().findViewById<TextView>(R.id.favourites_stub_description).text = description
            }

            requireView().findViewById<TextView>(R.id.favourites_stub_title).setText(
                    when (isActive) {
                        true -> R.string.tabs_active_empty_header
                        false -> R.string.tabs_completed_empty_header
                    }
            )

            requireView().findViewById<View>(R.id.fragment_favourites_tab_empty_stub).makeVisible()
            // Each empty-state render replaces the button's click listener with a new one.
            requireView().findViewById<SimpleButtonView>(R.id.favourites_stub_button).let {
                it.setOnClickListener {
                    viewModel.onClickOnShowAllCategoriesButton()
                }
            }
        } else if (data.isPagingLoading) {
            showLoadingItem(R.color.grey_100, this.adapter)
        } else if (data.pagingError != null) {
            // Every error update appends another PagingErrorItem, whose retry action holds the
            // view model.
            this.adapter.add(PagingErrorItem(
                    onRetry = PagingRetryAction(viewModel), backgroundColor = R.color.grey_100
            ))
        } else {
            // After the clear, the size is 0, so the check below passes whenever the list is
            // non-empty. For example, 3 offers give 0 != 3 and updateOffers runs, while 0 offers
            // give 0 == 0 and nothing is requested.
            this.adapter.clear()
            if (this.adapter.size() != data.data.size) {
                // The view model receives the offer list together with a callback bound to this
                // fragment.
                viewModel.updateOffers(data.data, OffersUpdateCallback(this))
            }
        }
    }

    private fun updateOfferSection(offers: List<OfferItem>) {
        // An empty list leaves the current items in place instead of clearing them.
        if (offers.isNotEmpty()) {
            this.adapter.setItems(offers)
        }
    }

    /**
     * Opens OfferDetailsFragment for one offer in the parent fragment manager, under a fixed tag.
     */
    fun showOfferDetails(offer: Offer) {
        OfferDetailsFragment.newInstance(offer)
                .show(parentFragmentManager, "OffersCommonDetailsBottomDialogFragment")
    }
}
