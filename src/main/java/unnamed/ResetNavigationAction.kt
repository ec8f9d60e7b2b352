/*
 * Calls the owner's onReset callback, doing nothing when it is unset.
 */
package unnamed

class ResetNavigationAction(private val owner: ResetCallbackOwner) : () -> Unit {

    override operator fun invoke(): Unit {
        owner.onReset?.invoke()
    }
}
