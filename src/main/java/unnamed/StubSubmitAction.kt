/*
 * Replaces the empty-state section with one STUB item sized by calculateFreeSpace(3).
 */
package unnamed

class StubSubmitAction(private val presenter: StubListFragment) : () -> Unit {

    override fun invoke() {
        val size = presenter.calculateFreeSpace(3)
        presenter.emptyStateSection.update(listOf(StubItem(StubItem.StubType.STUB, size)))
    }

}
