/*
 * Passes the owner's digest filters to its full list button action; does nothing when that action
 * is null.
 */
package unnamed

internal class DigestFiltersAction(
    private val owner: SectionWithHorizontalList
) : () -> Unit {

    override fun invoke() {
        owner.fullListButtonAction?.invoke(owner.digestFilters)
    }
}
