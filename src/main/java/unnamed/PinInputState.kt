/*
 * Sealed set of PIN input states; SecondInput keeps the first entered PIN, and AttemptsState
 * carries an optional remaining-attempts count.
 */
package unnamed

sealed class PinInputState {

    object IdleState : PinInputState()

    class AttemptsState(val remainingAttempts: Int? = null) : PinInputState()

    class ResetState(val shouldReset: Boolean = false) : PinInputState()

    object CompletedState : PinInputState()

    data class SecondInput(val firstEnteredPin: String): PinInputState()

    object LockedState : PinInputState()
}
