package unnamed

import io.reactivex.functions.Consumer

/**
 * Has no state, so one shared instance can serve every subscriber.
 */
object ErrorLogAction : Consumer<Throwable> {
	override fun accept(t: Throwable) {
		// The error is ignored
	}
}
