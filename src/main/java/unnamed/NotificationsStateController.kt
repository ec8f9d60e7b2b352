package unnamed

import android.view.View

/**
 * [ScreenStateController] for list screens: one group of views for each [ContentState]; the loading
 * views come and go through the given animator.
 */
class NotificationsStateController : ScreenStateController<ContentState> {
    constructor(
        stateToShowLoadingViews: List<View>,
        adView: ViewAnimator<ContentState>,
        stateToShowContentViews: List<View>,
        stateToShowStubViews: List<View>,
        stateToShowErrorViews: List<View>
    ) : super(
        ViewGroupState(ContentState.LOADING, stateToShowLoadingViews, adView),
        ViewGroupState(ContentState.CONTENT, stateToShowContentViews),
        ViewGroupState(ContentState.STUB, stateToShowStubViews),
        ViewGroupState(ContentState.ERROR, stateToShowErrorViews)
    )

    constructor(
        skeletonView: View,
        blinkingAnimation: ViewAnimator<ContentState>,
        recyclerView: View,
        emptyView: View,
        errorView: View
    ) : this(listOf(skeletonView), blinkingAnimation, listOf(recyclerView), listOf(emptyView), listOf(errorView))
}
