/*
 * Hands the captured list to the owner's setItems each time it is invoked.
 */
package unnamed

internal class SubmitListAction(
    private val owner: ItemsLiveData,
    private val items: List<*>
) : () -> Unit {

    override fun invoke() = owner.setItems(items)
}
