/*
 * Shows one gamified task offer in a bottom sheet. It reads an offer id from its arguments, builds
 * a view model for that id and observes the view model's state. RenderStateAction draws each
 * TaskState: Loading and Error switch the StateViewGroup between the skeleton and the error view,
 * and Details binds the offer into the conditions block, the information list, the texts, the
 * progress bar and the header image. Click callbacks handed to those views are small companion
 * classes that hold the fragment and call its private extension helpers, which open child sheets
 * or a custom tab.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.InformationBlockView
import com.redmadrobot.app.view.InformationListView
import com.redmadrobot.app.view.gamification.GameProgressBar
import com.redmadrobot.domain.model.gamification.TaskOffer

class GameTaskDetailsBottomDialogFragment : BottomSheetFragment() {
    /**
     * The tag is the offer id, stored under the same key that onViewCreated reads. requireNotNull
     * throws if the fragment was created without arguments.
     */
    override fun getFragmentTag(): String = requireNotNull(arguments)
        .getString(GAME_TASK_DETAILS_BOTTOM_DIALOG_FRAGMENT_ID_KEY, null)

    /**
     * Assigned in onViewCreated and scoped to this fragment through ViewModelProviders, so it is
     * only valid after the view exists.
     */
    lateinit var viewModel: GameTaskDetailsViewModel

    /**
     * Switches between the scroll content, the skeleton and the error view. RenderStateAction
     * writes to it on every state.
     */
    lateinit var screenState: StateViewGroup

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_game_task_details, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val offerId =
            requireNotNull(arguments).getString(GAME_TASK_DETAILS_BOTTOM_DIALOG_FRAGMENT_ID_KEY, null)

        // The Factory carries offerId, so the view model is created for this offer.
        // ViewModelProviders gives back the same instance while the fragment's store lives.
        viewModel =
            ViewModelProviders.of(this, GameTaskDetailsViewModel.Factory(offerId))
                .get(GameTaskDetailsViewModel::class.java)

        // The observer is registered before screenState is assigned. LiveData delivers only once
        // viewLifecycleOwner reaches STARTED, which is after onViewCreated returns, so screenState
        // is set by then.
        viewModel.state.observe(viewLifecycleOwner, NonNullObserver(RenderStateAction()))

        val containerBackedViews = listOf(
            requireView().findViewById<NestedScrollView>(R.id.include_fragment_game_task_details_scroll_container)
        )
        // The skeleton container is shown for LOADING and animated by BlinkingViewsAnimator. The
        // scroll container above is shown for CONTENT.
        val skeletonViews =
            listOf(requireView().findViewById<View>(R.id.fragment_game_task_details_skeleton_container))

        screenState = StateViewGroup(
            contentViews = containerBackedViews,
            loadingViews = skeletonViews,
            loadingStateChangeStrategy = BlinkingViewsAnimator(),
            errorView = requireView().findViewById<ErrorView>(R.id.fragment_game_task_details_error_view)
                .apply {
                    // Retry taps on the error view go to RetryClickReference, which holds
                    // viewModel.
                    setOnRetryClickListenerWithoutLoader(RetryClickReference(viewModel))
                },
        )
    }

    /**
     * Inner class, so it can reach screenState and requireView() of the enclosing fragment.
     */
    private inner class RenderStateAction : (TaskState) -> Unit {
        override fun invoke(taskState: TaskState) {
            when (taskState) {
                is TaskState.Loading -> {
                    screenState.currentState = ViewState.LOADING
                }
                is TaskState.Error -> {
                    screenState.currentState = ViewState.ERROR
                    // The error view is looked up again from the view and handed the state's error
                    // to display.
                    requireView().findViewById<ErrorView>(R.id.fragment_game_task_details_error_view)
                        .let { ErrorView.showError(it, taskState.error) }
                }
                is TaskState.Details -> {
                    val taskOffer = taskState.offer
                    screenState.currentState = ViewState.CONTENT
                    // The status is computed once and shared by the conditions block, the
                    // information list and the header drawable, so all three use the same status.
                    val status = TaskStatus2.Companion.fromTaskOffer(taskOffer)

                    // The bottom image is hidden when textConditions is null or empty. Tapping the
                    // bottom text opens a details sheet with those text conditions.
                    requireView().findViewById<InformationBlockView>(R.id.fragment_game_task_details_conditions)
                        .bind(
                            InformationBlockView.InformationBlockViewData(
                                conditionsList = taskOffer.conditions,
                                bottomTextResId = R.string.more_conditions,
                                bottomTextClickListener = BottomTextClickAction(this@GameTaskDetailsBottomDialogFragment, taskOffer),
                                hideBottomImage = taskOffer.textConditions.isNullOrEmpty(),
                                listTopMargin = 20.dpToPxInt(),
                                gameTaskStatusColor = status
                            )
                        )

                    // When company is null, companyId falls back to an empty string while the site
                    // and the name stay null. needShowShops is false when offline is null.
                    requireView().findViewById<InformationListView>(R.id.fragment_game_task_details_information_list)
                        .bind(
                            InformationListView.InformationListViewData(
                                companyId = taskOffer.company?.id.orEmpty(),
                                offerId = taskOffer.id,
                                companySite = taskOffer.company?.siteUrl,
                                rulesUrl = taskOffer.promoRulesUrl,
                                rules = taskOffer.rules.orEmpty(),
                                companyName = taskOffer.company?.name,
                                onAddressClick = OnAddressClickAction(this@GameTaskDetailsBottomDialogFragment),
                                onSiteClick = OpenUrlAction2(this@GameTaskDetailsBottomDialogFragment),
                                onRulesClick = PromoRulesLoadAction(
                                    this@GameTaskDetailsBottomDialogFragment,
                                    taskOffer
                                ),
                                needShowShops = taskOffer.offline ?: false,
                                gameTaskStatusColor = status
                            )
                        )

                    requireView().findViewById<TextView>(R.id.fragment_game_task_details_description).apply {
                        text = taskOffer.description
                    }

                    requireView().findViewById<TextView>(R.id.fragment_game_task_details_item_reward).apply {
                        text = taskOffer.reward
                    }

                    requireView().findViewById<TextView>(R.id.fragment_game_task_details_item_status).apply {
                        text =
                            TaskOfferItem.Companion.getStatusText(requireContext(), taskOffer, false)
                    }

                    // The progress bar works out its own progress from the whole offer.
                    requireView().findViewById<GameProgressBar>(R.id.fragment_game_task_details_progress_bar)
                        .setProgressFromTaskOffer(taskOffer)

                    requireView().findViewById<ImageView>(R.id.fragment_game_task_details_header_background).apply {
                        setImageResource(status.headerDrawableRes)
                    }
                }
            }
        }
    }

    /**
     * The sheet is shown on childFragmentManager, so it belongs to this fragment rather than the
     * activity.
     */
    fun openGamePrizeAddresses(offerId: String) =
        AddressesBottomDialogFragment().withArguments(DescriptionArgumentsInitializer(offerId, null)).show2(childFragmentManager)

    companion object {
        // Shared by getFragmentTag and onViewCreated, so the tag and the loaded offer always come
        // from the same argument.
        private const val GAME_TASK_DETAILS_BOTTOM_DIALOG_FRAGMENT_ID_KEY =
            "GameTaskDetailsBottomDialogFragmentID_KEY"

        /**
         * The addresses row opens the shops of the task's offer, as the offer details' row does.
         */
        private class OnAddressClickAction(private val fragment: GameTaskDetailsBottomDialogFragment) :
            (String) -> Unit {
            override fun invoke(offerId: String) {
                fragment.openGamePrizeAddresses(offerId)
            }
        }

        private class PromoRulesLoadAction(
            private val fragment: GameTaskDetailsBottomDialogFragment,
            private val taskOffer: TaskOffer
        ) : (String) -> Unit {
            /**
             * The url passed in is ignored. The dialog shows the offer's rules text instead.
             */
            override fun invoke(url: String) {
                fragment.showInfoDialog(taskOffer.rules)
            }
        }

        private class OpenUrlAction2(private val fragment: GameTaskDetailsBottomDialogFragment) :
            (String?, String?, String?) -> Unit {
            /**
             * Only url is used, and a null url becomes an empty string. offerName and companyName
             * are ignored.
             */
            override fun invoke(url: String?, offerName: String?, companyName: String?) {
                fragment.showToastAndTrack(url.orEmpty())
            }
        }

        private class BottomTextClickAction(
            private val fragment: GameTaskDetailsBottomDialogFragment,
            private val taskOffer: TaskOffer
        ) : () -> Unit {
            override fun invoke() {
                // The text conditions are passed as the dialog's description, with the conditions
                // icon and title.
                fragment.showDetailsDialog(
                    taskOffer.textConditions,
                    R.drawable.ic_conditions,
                    R.string.conditions
                )
            }
        }

        // The title parameter actually carries the description text. Null becomes an empty string.
        private fun GameTaskDetailsBottomDialogFragment.showDetailsDialog(
            title: String?,
            @DrawableRes imageResId: Int,
            @StringRes titleResId: Int
        ) {
            DetailsDialogInfo(
                titleRes = titleResId,
                iconRes = imageResId,
                description = title ?: ""
            ).let { detailsDialogInfo ->
                DetailsBottomSheetDialogFragment().apply {
                    withArguments(NotificationBundleWriter(detailsDialogInfo))
                }.show2(childFragmentManager)
            }
        }

        private fun GameTaskDetailsBottomDialogFragment.showInfoDialog(description: String?) {
            val infoDialog = InfoDialogFragment()
            infoDialog.withArguments(InfoArguments(description))
            infoDialog.show2(childFragmentManager)
        }

        private fun GameTaskDetailsBottomDialogFragment.showToastAndTrack(url: String) {
            // The url is trimmed once, so the opened tab and the tracked event use the same
            // string.
            val cleanedUrl = url.trim()
            requireActivity().openCustomTab(cleanedUrl)
            // If AnalyticsTracker.tracker is null, the event is silently dropped after the tab
            // opens.
            OutClickEvent(
                cleanedUrl
            ).let { outClickEvent ->
                AnalyticsTracker.tracker?.logEvent(outClickEvent.name, outClickEvent.arguments)
            }
        }
    }
}
