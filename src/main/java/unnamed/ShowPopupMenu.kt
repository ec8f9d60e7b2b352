package unnamed

import android.view.View

/**
 * Asks the screen to show a popup menu of these items under the anchor view.
 */
class ShowPopupMenu(val anchorView: View, val items: List<PopupMenuItem>) : UiEvent()
