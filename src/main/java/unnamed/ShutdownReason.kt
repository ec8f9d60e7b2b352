package unnamed

/**
 * Reason for a shutdown.
 *
 * @property code numeric code
 * @property reason text of the reason
 */
data class ShutdownReason(val code: Int, val reason: String) {
    companion object {
        @JvmField
        val NORMAL_CLOSURE = ShutdownReason(
            code = 1000,
            reason = "Normal closure",
        )
    }
}
