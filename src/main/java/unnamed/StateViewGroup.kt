package unnamed

import android.view.View

/**
 * [ScreenStateController] subclass that controls the [ViewState]'s of a list of views, including [ViewState.CONTENT].
 *
 * @see [ScreenStateController]
 * @see [ViewState]
 */
class StateViewGroup : ScreenStateController<ViewState> {
    /**
     * @param contentViews Views to be used in [ViewState.CONTENT] state.
     * @param loadingViews Views to be used in [ViewState.LOADING] state
     *
     * @param loadingStateChangeStrategy [ViewAnimator] used for `loadingViews` in [ViewState.LOADING] state.
     *
     * @param errorView View that is used in [ViewState.ERROR] state
     */
    constructor(
        contentViews: List<View>,
        loadingViews: List<View>,
        loadingStateChangeStrategy: ViewAnimator<ViewState>,
        errorView: View,
    ) : super(
        ViewGroupState(ViewState.CONTENT, contentViews),
        ViewGroupState(ViewState.LOADING, loadingViews, loadingStateChangeStrategy),
        ViewGroupState(ViewState.ERROR, listOf(errorView))
    )

    /**
     * Simplified version of constructor that allows to pass single views instead of list.
     *
     * @see [StateViewGroup]
     */
    constructor(
        contentView: View,
        loadingView: View,
        loadingStateChangeStrategy: ViewAnimator<ViewState>,
        errorView: View,
    ) : this(listOf(contentView), listOf(loadingView), loadingStateChangeStrategy, errorView)
}
