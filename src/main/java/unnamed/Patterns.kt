package unnamed

/**
 * Patterns of sensitive data that ChatManager masks in outgoing chat messages.
 */
object Patterns {

    /** Card numbers: 16 to 19 digits, optionally grouped by spaces or dashes. */
    val sensitiveData = listOf("(?<!\\d)\\d(?:[ -]?\\d){15,18}(?!\\d)")
}
