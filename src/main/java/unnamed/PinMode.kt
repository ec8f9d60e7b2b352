package unnamed

/**
 * Why the fingerprint screen is opened: the same values, read under SCREEN_OPEN_CONTEXT_KEY, as
 * ScreenOpenContext (EDIT_PIN after a PIN change from settings, CREATE_PIN after the first PIN).
 */
typealias PinMode = ScreenOpenContext
