/*
 * A one-argument function that ignores its Handler.Callback argument and returns the owner's
 * callback.
 */
package unnamed

import android.os.Handler

class HandlerCallbackProvider(val owner: MessageHandlerAction) : Function1<Handler.Callback?, Any> {

    override fun invoke(p1: Handler.Callback?): Any = owner.callback
}
