/*
 * Adapts a Kotlin lambda to an RxJava Consumer, dropping whatever the lambda returns.
 */
package unnamed

import io.reactivex.functions.Consumer

class FunctionConsumer(private val action: (Any?)->Any) : Consumer<Any?> {

    override fun accept(t: Any?) {
        action.invoke(t)
    }
}
