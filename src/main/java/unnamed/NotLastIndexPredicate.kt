/*
 * Returns true for any index before the pager's last item; with an itemCount of 5, that means
 * indices below 4.
 */
package unnamed

internal class NotLastIndexPredicate(private val pager: LoadMoreListener) : (Int) -> Boolean {
    override operator fun invoke(input: Int): Boolean =
        input < pager.itemCount - 1
}
