package unnamed

/**
 * Validation outcomes; only Accepted is valid, and Failure does not store its message.
 */
sealed class ValidationResult(val valid: Boolean) {
    object Rejected : ValidationResult(false)
    class Failure(error: String) : ValidationResult(false)
    object Accepted : ValidationResult(true)
}
