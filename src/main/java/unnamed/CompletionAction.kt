/*
 * Clears the auth component, emits Disabled, then proceeds, in that order.
 */
package unnamed

class CompletionAction(val vm: AuthViewModel) : g46 {
    override fun run() {
        vm.authComponent.clear()
        vm.stateLiveData.onNext(CipherState.Disabled)
        vm.proceed()
    }
}
