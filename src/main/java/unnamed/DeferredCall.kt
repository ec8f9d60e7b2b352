/*
 * Zero-argument callback that calls the owner's updateFavorite with its stored name and true.
 */
package unnamed

// Deferred означает отложенную операцию
class DeferredCall(private val owner: OffersViewModel2, private val name: String) : Function0<Unit> {

    override fun invoke() {
        owner.updateFavorite(this.name, true)
    }
}
