package unnamed

import android.view.View

/**
 * [ScreenStateController] of the chat screen: its content, loading and stub views. A view may be
 * in more than one group, and stays shown while moving between them.
 */
class ChatStateController(
    contentWidgetsIds: List<View>,
    loadingWidgetsIds: List<View>,
    emptystateWidgetsIds: List<View>
) : ScreenStateController<ContentState>(
    ViewGroupState(ContentState.CONTENT, contentWidgetsIds),
    ViewGroupState(ContentState.LOADING, loadingWidgetsIds),
    ViewGroupState(ContentState.STUB, emptystateWidgetsIds)
) {
    var state: ContentState?
        get() = currentState
        set(value) {
            currentState = value
        }

    fun showError() {
        currentState = ContentState.STUB
    }
}
