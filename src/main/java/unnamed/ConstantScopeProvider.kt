/*
 * A factory whose create ignores its argument and always returns the same listener.
 */
package unnamed

internal class ConstantScopeProvider(
    private val scope: EventListener2,
) : EventListener2.Factory {

    override fun create(it: al7): EventListener2 {
        return scope
    }
}
