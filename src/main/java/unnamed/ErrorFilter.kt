/*
 * Lets an implementation report whether it dealt with a given throwable.
 */
package unnamed

interface ErrorFilter : Disposable2 {
    fun isHandled(throwable: Throwable): Boolean
}
