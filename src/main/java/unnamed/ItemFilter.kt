/*
 * Accepts an item only when it is a jx6 whose E() is non-null and whose L() is false. invoke
 * delegates to that check so the object can be passed wherever a predicate is expected.
 */
package unnamed

object ItemFilter : (fx6?) -> Boolean {
    fun isValidItem(item: fx6?): Boolean {
        return item is jx6 && item.E() != null && !item.L()
    }

    override fun invoke(item: fx6?): Boolean {
        return isValidItem(item)
    }
}
