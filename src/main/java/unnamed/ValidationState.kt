package unnamed

/**
 * The outcome of a text field's last check: NONE until it is first checked.
 */
enum class ValidationState {
    NONE,
    VALID,
    ERROR
}
