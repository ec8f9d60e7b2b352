/*
 * Shared handle where dispose does nothing and no error counts as handled.
 */
package unnamed

internal object NonDisposableHandle : Disposable2, ErrorFilter {
    override fun dispose() {}
    override fun isHandled(e: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
