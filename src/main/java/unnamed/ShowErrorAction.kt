/*
 * On an error, marks holderId as favourite in the owner, then emits the throwable as an error
 * event through owner.mutableEvents.
 */
package unnamed

class ShowErrorAction(private val owner: OffersViewModel2,
    private val holderId: String) : (Throwable, String) -> Unit {

    override fun invoke(throwable: Throwable, msg: String) {
        owner.updateFavorite(holderId, true)
        throwable.emitErrorEvent(owner.mutableEvents)
    }
}
