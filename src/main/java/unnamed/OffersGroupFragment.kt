/*
 * Fragment that shows a group of offers under a parent promo. It gets an OffersGroupViewModel
 * keyed by the promo id in its arguments, observes the view model's LiveData streams and renders
 * each through a companion-object function. Paginator and parent-info states switch a
 * NotificationsStateController between content, loading, error and stub views. Button state drives
 * the activation button, and parent info sets the collapsing toolbar's title and height. List
 * changes are posted to the RecyclerView rather than applied at once. The render functions read
 * viewModel and screenState, which are assigned in onViewCreated.
 */
package unnamed

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toolbar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.ProgressButton
import com.redmadrobot.app.view.StubView

import kotlin.math.ceil
import kotlin.math.min

class OffersGroupFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated. The companion render functions and the paging callbacks read it,
     * so nothing may use it before then.
     */
    lateinit var viewModel: OffersGroupViewModel
    /**
     * Assigned in onViewCreated and used by every render function to switch which group of views
     * is shown.
     */
    private lateinit var screenState: NotificationsStateController
    /**
     * Starts true and is read and written only through isImmersive and setImmersive.
     */
    private var backEnabled = true
    /**
     * Handed to the PagingAdapter in onViewCreated as one of its entries.
     */
    val subscriptions = AttachmentsCollection()

    override fun isImmersive() = backEnabled
    override fun setImmersive(immersive: Boolean) {
        backEnabled = immersive
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_offer_group, container, false)
    }

    /**
     * Asks the router to exit, then always returns true, so the back press counts as handled.
     */
    override fun handleBackPressDefault() = viewModel.router.exit().run { true }

    /**
     * Puts the collapsing toolbar back to WRAP_CONTENT. This undoes the fixed height that
     * renderParentInfo sets for a non-blank title, and is used for blank titles and the error and
     * empty states.
     */
    private fun resetToolbarHeight() {
        val toolbarLayoutParams = requireView().findViewById<CollapsingToolbarLayout>(
            R.id.offers_group_collapsing_toolbar
        ).layoutParams
        toolbarLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The id is null when there are no arguments or the key is absent, and it is passed to the
        // factory as is.
        val id = arguments?.getString("PARENT_PROMO_ID_KEY")
        // The provider is scoped to this fragment, so the same view model is returned across view
        // re-creation, and the factory with this id is used only when none exists yet.
        viewModel = ViewModelProviders.of(
            this, OffersGroupViewModel.Factory(id)
        )[OffersGroupViewModel::class.java]
        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again on the next onViewCreated.
        viewModel.paginatorState.observe(viewLifecycleOwner, NonNullObserver {
            OffersGroupFragment.renderPaginator(this, it)
        })
        viewModel.buttonState.observe(viewLifecycleOwner, NonNullObserver {
            OffersGroupFragment.renderButton(this, it)
        })
        viewModel.offerItems.observe(viewLifecycleOwner, NonNullObserver {
            OffersGroupFragment.renderOfferItems(this, it)
        })
        viewModel.parentInfoState.observe(viewLifecycleOwner, NonNullObserver {
            OffersGroupFragment.renderParentInfo(this, it)
        })
        viewModel.events.observe(viewLifecycleOwner, NonNullObserver { handleEvent(it) })
        // Built after the observers are registered. This still works because LiveData only
        // delivers to an observer whose lifecycle is at least STARTED, which happens after
        // onViewCreated returns. In the content state, the content, the background and the button
        // container are shown together.
        screenState = NotificationsStateController(
            stateToShowContentViews = listOf<View>(
                view.findViewById(R.id.offers_group_content),
                view.findViewById(R.id.offers_group_background),
                view.findViewById<LinearLayout>(R.id.fragment_offer_group_button_container)
            ),
            stateToShowLoadingViews = listOf(view.findViewById(R.id.offers_group_skeletons)),
            stateToShowErrorViews = listOf(view.findViewById<ErrorView>(R.id.offers_group_error)),
            stateToShowStubViews = listOf(view.findViewById<StubView>(R.id.offers_group_stub)),
            adView = BlinkingViewsAnimator()
        )
        view.findViewById<ErrorView>(R.id.offers_group_error).apply {
            setOnRetryClickListener { viewModel.retry() }
        }
        view.findViewById<ProgressButton>(R.id.fragment_offer_group_activation_button).apply {
            setProgressBarColor(android.R.color.white)
            setOnClickListener { viewModel.onActivateClicked() }
        }

        // A null itemAnimator turns off change animations for posted list updates. The adapter
        // asks for more pages through LoadNextPageAction, which needs viewModel to have been
        // assigned above.
        view.findViewById<RecyclerView>(R.id.fragment_offer_group_button_recycler).apply {
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(SPACING_SMALL, includeTop = true))
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = PagingAdapter(onLoadMore = LoadNextPageAction(viewModel)).apply {
                add(subscriptions)
            }
        }
        view.findViewById<Toolbar>(R.id.offers_group_toolbar).setNavigationOnClickListener { viewModel.router.exit() }
        // Looks up the same activation button configured above and sets its progress indicator to
        // 20dp.
        view.findViewById<ProgressButton>(R.id.fragment_offer_group_activation_button).setProgressBarSize(progressBarSize)
    }

    companion object {
        /**
         * All companion values are converted from dp once, when the companion is first used.
         */
        private val SPACING_SMALL = 8.dpToPxInt()
        private val TOOLBAR_MIN_HEIGHT = 100.dpToPxInt()
        /**
         * Available width for one title line: the system screen width minus 16dp on each side. For
         * example, 1080px at density 3 gives 1080 − 96 = 984px.
         */
        private val contentWidth = (Resources.getSystem().displayMetrics.widthPixels - (16 * 2).dpToPxInt())
        private val progressBarSize = 20.dpToPxInt()

        /**
         * Posting defers the list update until the RecyclerView's message queue runs it, after any
         * layout pass in progress.
         */
        private fun renderOfferItems(fragment: OffersGroupFragment, items: List<OfferItem>) {
            fragment.requireView().findViewById<RecyclerView>(R.id.fragment_offer_group_button_recycler)
                .post(UpdateItemsTask(fragment, items))
        }

        /**
         * Success, Failure and Refresh first post PagingFinishedRunnable. Empty and SilentFailure
         * do not, and instead append a footer item to the list.
         */
        private fun renderPaginator(fragment: OffersGroupFragment, offerState: OffersGroupListViewState) {
            if (offerState is OffersGroupListViewState.Success || offerState is OffersGroupListViewState.Failure || offerState is OffersGroupListViewState.Refresh) {
                fragment.requireView().findViewById<RecyclerView>(R.id.fragment_offer_group_button_recycler)
                    .post(PagingFinishedRunnable(fragment))
            }
            if (offerState is OffersGroupListViewState.Success) {
                // clearItems = true makes a Success replace the listed offers rather than append
                // to them, and taps go to OfferClickAction.
                fragment.viewModel.showOffers(offerState.offers, OfferClickAction(fragment), clearItems = true)
                fragment.screenState.setCurrentState(ContentState.CONTENT)
            } else if (offerState is OffersGroupListViewState.Refresh) {
                // Refresh shows the stub view rather than the content.
                fragment.screenState.setCurrentState(ContentState.STUB)
            } else if (offerState is OffersGroupListViewState.Failure) {
                // The error view is switched in first, then given the failure's error to display.
                fragment.screenState.setCurrentState(ContentState.ERROR)
                fragment.requireView().findViewById<ErrorView>(R.id.offers_group_error).let { ErrorView.showError(it, offerState.error) }
            } else if (offerState is OffersGroupListViewState.Empty) {
                // Empty leaves the screen state as it is and only appends a loading footer with a
                // transparent background and the big icon.
                fragment.requireView().findViewById<RecyclerView>(R.id.fragment_offer_group_button_recycler).post(
                    AddPagingItemRunnable(
                        fragment,
                        PagingLoadingItem(android.R.color.transparent, R.drawable.big_icon)
                    )
                )
            } else if (offerState is OffersGroupListViewState.SilentFailure) {
                // SilentFailure also keeps the current screen and appends an inline error card
                // whose retry goes through RetryPageAction.
                fragment.requireView().findViewById<RecyclerView>(R.id.fragment_offer_group_button_recycler).post(
                    AddPagingItemRunnable(
                        fragment,
                        PagingErrorItem(
                            onRetry = RetryPageAction(fragment.viewModel),
                            backgroundColor = android.R.color.white,
                            marginBottomDp = 36,
                            paddingVerticalDp = 8,
                            cornerRadiusDp = 28f,
                            elevationDp = 4f
                        )
                    )
                )
            }
        }

        /**
         * isVisible picks both the label (activate or unsubscribe) and, without an exit animation,
         * the visibility. activationEnable picks the enabled flag and the colours.
         */
        private fun renderButton(fragment: OffersGroupFragment, state: OffersGroupButtonState) {
            val buttonVisible = state.isVisible
            val buttonEnable = state.activationEnable

            fragment.requireView().findViewById<ProgressButton>(R.id.fragment_offer_group_activation_button).apply {
                loading = state.isLoading
                isEnabled = buttonEnable
                // During an exit animation the tint and content colour are left as they are, so
                // only the label and the icon change.
                if (!state.hasExitAnim) {
                    backgroundTintList = ColorStateList.valueOf(
                        fragment.requireContext().getColor(
                            if (buttonEnable) R.color.scarlet else R.color.lightGrey
                        )
                    )
                    setButtonContentColor(if (buttonEnable) android.R.color.white else R.color.dark)
                }
                setText(if (buttonVisible) R.string.offer_button_activate else R.string.offer_button_unsubscribe)
            }

            fragment.requireView().findViewById<TextView>(R.id.fragment_offer_group_activation_description)
                .setText(
                    if (buttonVisible) R.string.offer_button_activate_description else R.string.offer_button_unsubscribe_description
                )

            // Stops any fade started by an earlier render and restores full opacity. Without this,
            // an old fade could finish after the state has changed and hide a button that should
            // stay.
            fragment.requireView().findViewById<ProgressButton>(R.id.fragment_offer_group_activation_button).apply {
                animate().cancel()
                alpha = 1f
            }
            // The fade runs only when the button is currently VISIBLE. With hasExitAnim, a visible
            // button and isVisible true, neither branch changes the visibility.
            if (state.hasExitAnim && fragment.requireView().findViewById<ProgressButton>(R.id.fragment_offer_group_activation_button).visibility == View.VISIBLE) {
                if (!state.isVisible) {
                    // For a hidden state, the button gets the sub icon and waits 5000ms, then
                    // fades to alpha 0 over 400ms. ActivationButtonHiddenAction runs when the fade
                    // ends, and the visibility itself is not changed here.
                    fragment.requireView().findViewById<ProgressButton>(R.id.fragment_offer_group_activation_button)
                        .setStartIcon(
                            R.drawable.sub
                        )
                    val activationButton =
                        fragment.requireView().findViewById<ProgressButton>(R.id.fragment_offer_group_activation_button)
                    val onHidden: () -> Unit = ActivationButtonHiddenAction(fragment)
                    // Fade the button out after a short delay
                    activationButton.alpha = 1f
                    activationButton.animate()
                        .setDuration(400L)
                        .setStartDelay(5000L)
                        .alpha(0f)
                        .withEndAction(onHidden)
                }
            } else {
                // Without the fade, GONE removes the button from the layout rather than only
                // hiding it.
                fragment.requireView().findViewById<ProgressButton>(R.id.fragment_offer_group_activation_button).visibility =
                    if (buttonVisible) View.VISIBLE else View.GONE
            }
        }

        private fun renderParentInfo(fragment: OffersGroupFragment, offerState: OfferState) {
            when (offerState) {
                is OfferState.ContentState -> {
                    fragment.screenState.setCurrentState(ContentState.CONTENT)
                    fragment.clearLightStatusBar()
                    fragment.requireView().findViewById<CollapsingToolbarLayout>(
                        R.id.offers_group_collapsing_toolbar
                    ).apply {
                        title = offerState.parentOffer.name
                    }
                    // A blank name needs no extra lines, so the toolbar just wraps its content.
                    if (offerState.parentOffer.name.isBlank()) {
                        fragment.resetToolbarHeight()
                    } else {
                        val name = offerState.parentOffer.name
                        // Measure the title to find how many lines it takes
                        val paint = Paint().apply {
                            // The paint's size is in pixels, so 23.5dp is converted to match the
                            // title's text size for the measurement.
                            textSize = 23.5f.dpToPx()
                            style = Paint.Style.FILL
                        }
                        val bounds = Rect()
                        paint.getTextBounds(name, 0, name.length, bounds)
                        // The lines are the measured width over the per-line width, rounded up.
                        // For example, 2000px over 984px is 2.03, which gives 3 lines.
                        val lines = ceil(bounds.width().toFloat() / contentWidth).toInt()
                        // Capped at 3 lines, so each extra line adds one text-bounds height. With
                        // 3 lines and 60px bounds, the extra height is (3 − 1) × 60 = 120px, and 1
                        // line adds nothing.
                        val additionalHeight = (min(lines, 3) - 1) * bounds.height()
                        val toolbarLayoutParams = fragment.requireView().findViewById<CollapsingToolbarLayout>(
                            R.id.offers_group_collapsing_toolbar
                        ).layoutParams
                        toolbarLayoutParams.height = TOOLBAR_MIN_HEIGHT + additionalHeight
                        // The height was changed through the layout params in place, so
                        // requestLayout is needed for it to take effect.
                        fragment.requireView().findViewById<CollapsingToolbarLayout>(
                            R.id.offers_group_collapsing_toolbar
                        ).requestLayout()
                    }
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.offers_group_root)
                        .setBackgroundColor(Color.WHITE)
                    fragment.requireView().findViewById<Toolbar>(R.id.offers_group_toolbar)
                        .setNavigationIcon(R.drawable.closebtn)
                    // The rules setup is posted with the promo rules URL so that it runs through
                    // the RecyclerView's queue, like the other list updates.
                    fragment.requireView().findViewById<RecyclerView>(R.id.fragment_offer_group_button_recycler)
                        .post(
                            OfferRulesRunnable(fragment, offerState, offerState.parentOffer.promoRulesUrl)
                        )
                }

                is OfferState.ErrorState -> {
                    // The error view's loading indicator is turned off before the error is shown,
                    // and the ERROR state is switched in last.
                    fragment.requireView().findViewById<ErrorView>(R.id.offers_group_error).loading = false
                    fragment.requireView().findViewById<ErrorView>(R.id.offers_group_error).let { ErrorView.showError(it, offerState.error) }
                    fragment.resetToolbarHeight()
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.offers_group_root)
                        .setBackgroundResource(R.color.lightGrey)
                    fragment.requireView().findViewById<Toolbar>(R.id.offers_group_toolbar)
                        .setNavigationIcon(R.drawable.back)
                    fragment.screenState.setCurrentState(ContentState.ERROR)
                }

                // Empty parent info shows the loading skeletons on a white background with the
                // back icon, unlike content, which uses the close icon.
                OfferState.EmptyState -> {
                    fragment.screenState.setCurrentState(ContentState.LOADING)
                    fragment.resetToolbarHeight()
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.offers_group_root)
                        .setBackgroundColor(Color.WHITE)
                    fragment.requireView().findViewById<Toolbar>(R.id.offers_group_toolbar)
                        .setNavigationIcon(R.drawable.back)
                }
            }
        }

        /**
         * Opens a bottom sheet in the child fragment manager with the rules URL as its
         * description. showConditionsDialog differs only in its icon and title.
         */
        fun showRulesDialog(fragment: OffersGroupFragment, rulesUrl: String) {
            val details = DetailsDialogInfo(
                iconRes = R.drawable.sk,
                titleRes = R.string.promo_conditions_title,
                description = rulesUrl
            )
            DetailsBottomSheetDialogFragment()
                .withArguments(NotificationBundleWriter(details)).show2(fragment.childFragmentManager)
        }

        fun showConditionsDialog(fragment: OffersGroupFragment, rulesUrl: String) {
            val details = DetailsDialogInfo(
                iconRes = R.drawable.se,
                titleRes = R.string.offer_conditions_title_more,
                description = rulesUrl
            )
            DetailsBottomSheetDialogFragment()
                .withArguments(NotificationBundleWriter(details)).show2(fragment.childFragmentManager)
        }
    }
}
