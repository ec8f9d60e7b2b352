package unnamed

/**
 * Has no state, so one shared instance can serve every subscriber.
 */
object ErrorLogAction : l46<Throwable> {
	override fun accept(t: Throwable) {
		// The error is ignored
	}
}
