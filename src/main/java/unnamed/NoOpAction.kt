package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Shared callback that does nothing, for places needing a Function0<Unit>.
 */
object NoOpAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
