/*
 * Supplies a shared InvocationHandler that ignores every proxied call and returns Unit, whatever
 * the method or arguments.
 */
package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object NullHandlers {
    val NULL_HANDLER: InvocationHandler = NullInvocationHandler
    object NullInvocationHandler : InvocationHandler {
        override operator fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any {
            return Unit
        }
    }
}
