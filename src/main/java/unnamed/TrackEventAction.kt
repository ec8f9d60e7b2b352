/*
 * Ignores the given menu section and emits EmailState.Cleared on the host's mutable events.
 */
package unnamed

internal class TrackEventAction(private val host: SupportViewModel) : (MenuSection) -> Unit {


    override fun invoke(menuSection: MenuSection) {
        host.mutableEvents.emit(EmailState.Cleared)
    }
}
