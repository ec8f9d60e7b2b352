package unnamed

/**
 * Shared singleton holding 300, in the unit that TimeHolder defines.
 */
object ShortDelay : TimeHolder(300)
