package unnamed

/**
 * Asks the screen to close the popup menu it shows.
 */
object HidePopupMenu : UiEvent()
