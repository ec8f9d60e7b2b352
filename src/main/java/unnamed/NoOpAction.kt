package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Shared callback that does nothing, for places needing a Function0<Unit>.
 * Stateless singleton, so one shared instance serves every empty action.
 */
object NoOpAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // do nothing
    }
}
