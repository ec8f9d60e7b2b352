/*
 * Runs the wrapped action on every a call and ignores the argument passed in.
 */
package unnamed

class ActionConsumer<T>(private val action: () -> Unit) : uk {

    override fun a(t: Any?) {
        action()
    }
}
