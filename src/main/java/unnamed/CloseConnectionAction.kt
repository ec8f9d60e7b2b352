/*
 * Closes the owner's connection with both flags false when invoked.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CloseConnectionAction(val owner: WebSocketController) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        owner.closeConnection(false, false)
    }
}
