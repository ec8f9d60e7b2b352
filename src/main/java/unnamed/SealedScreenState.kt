/*
 * Screen states as UI events; the only state is an empty screen.
 */
package unnamed

sealed class SealedScreenState : DefaultLayer() {
    object EmptyScreenState : SealedScreenState()
}
