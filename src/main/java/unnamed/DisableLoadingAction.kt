/*
 * Callback that pushes false to the owner's loading-visibility stream when invoked.
 */
package unnamed

 class DisableLoadingAction(val loadingOwner: LoadingOwner) : () -> Unit {
     override fun invoke() {
         loadingOwner.isLoadingVisible.onNext(false)
     }
 }
