/*
 * Zero-argument lambda that wraps the captured holder in a fresh ViewStateHolder.Factory on each
 * call.
 */
package unnamed

internal class ViewStateProvider(private val viewModelFactory: ViewStateHolder) : LambdaBase(0), () -> ViewStateHolder.Factory {
    override fun invoke(): ViewStateHolder.Factory = ViewStateHolder.Factory(this.viewModelFactory)
}
