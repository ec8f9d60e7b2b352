/*
 * When invoked, posts a HandlerCallbackProvider wrapping this action through owner.outer.
 */
package unnamed

import android.os.Handler

class MessageHandlerAction(val owner: LoopOwner, val callback: Handler.Callback) : () -> Unit {
    override fun invoke() {
        owner.outer.post(HandlerCallbackProvider(this))
    }
}
