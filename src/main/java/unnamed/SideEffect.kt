/*
 * Side-effect hierarchy whose shown case, RunAction, wraps a callback.
 */
package unnamed

sealed class SideEffect {
    sealed class SideEffectBase : SideEffect() {
        class RunAction(val action: () -> Unit) : SideEffectBase()
    }
}
