package unnamed

/**
 * Why the fingerprint screen is opened; EDIT_PIN when it follows a PIN change from settings.
 */
enum class PinMode {
    EDIT_PIN
}
