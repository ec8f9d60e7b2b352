package unnamed

/**
 * The content, loading and error states of a screen under the name its controllers use.
 */
typealias ViewState = ScreenState
