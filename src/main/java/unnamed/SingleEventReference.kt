/*
 * Forwards each SingleEvent it receives to ProfileFragment.handleEvent.
 */
package unnamed

class SingleEventReference(private val receiver: ProfileFragment) : (SingleEvent) -> Unit {
    override fun invoke(p1: SingleEvent) {
        receiver.handleEvent(p1);
    }
}
