/*
 * Decides whether two list items count as the same. Equal models match at once, and only a pair of
 * SimpleContent contents goes on to ContentComparator.
 */
package unnamed

class DiffCallback(
    private val checkContent: Boolean,
    val firstSource: ItemSource,
    val secondSource: ItemSource
) : ItemComparator {

    override fun isSame(
        c1: ListItemModel<*>,
        c2: ListItemModel<*>
    ): Boolean {
        if (c1 == c2) return true
        val content1 = c1.content
        val content2 = c2.content
        return when {
            content1 is SimpleContent && content2 is SimpleContent -> {
                // checkContent and a PairMatchPredicate bound to this callback steer the
                // comparison.
                ContentComparator.compare(
                    content1,
                    content2,
                    checkContent,
                    PairMatchPredicate(this)
                )
            }
            else -> false
        }
    }
}
