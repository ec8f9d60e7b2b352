/*
 * Adapts an optional Kotlin lambda to an Rx Action; a null lambda does nothing.
 */
package unnamed

import io.reactivex.functions.Action

class RunnableAction2 constructor(
    private val action: (() -> Unit)?
) : Action {

    override fun run() {
        action?.invoke()
    }
}
