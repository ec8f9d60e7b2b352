/*
 * Sealed set of authentication-flow states: Authenticating carries a Cipher, Ready an array of
 * menu sections, and Finished groups the terminal outcomes, with Error holding its throwable.
 */
package unnamed

import javax.crypto.Cipher

internal sealed class AuthState : DefaultLayer() {
    object Loading : AuthState()
    object Cancelled : AuthState()
    class Authenticating(val cipher: Cipher) : AuthState()
    class Ready(val stateList: Array<MenuSection>) : AuthState()
    open class Finished : AuthState() {
        object Empty : Finished()
        object Success : Finished()
        object Dismissed : Finished()
        object Timeout : Finished()
        class Error(val error: Throwable) : Finished()
    }
}
