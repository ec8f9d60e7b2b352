package unnamed

/**
 * Stateless no-op; one shared instance serves every Long callback.
 */
object LongIgnoringFunction : (Long) -> Unit {
    override fun invoke(value: Long) {} // ignores the given value
}
