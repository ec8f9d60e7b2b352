/*
 * Maps one content view, one stub view and one error view to the StubState CONTENT, STUB and ERROR
 * states for ScreenStateHolder.
 */
package unnamed

import android.view.View

class ContentStateViews(
    contentView: View,
    stubView: View,
    errorView: View
) : ScreenStateHolder<StubState>(
    ViewGroupState(StubState.CONTENT, listOf(contentView)),
    ViewGroupState(StubState.STUB, listOf(stubView)),
    ViewGroupState(StubState.ERROR, listOf(errorView))
)
