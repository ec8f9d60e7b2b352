/*
 * Decides whether a list position gets a separator. It returns true only for a RegionItem that is
 * not the last item and is not followed by a RegionHeaderItem. For example, with an item count of
 * 5, position 4 always returns false.
 */
package unnamed

public class SeparatorPredicate(private val owner: RegionsAdapter) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean {
        if (position < owner.itemCount - 1 && owner.items.safeGet(position) is RegionItem && owner.getItem(position + 1) !is RegionHeaderItem) {
            return true;
        }
        return false;
    }
}
