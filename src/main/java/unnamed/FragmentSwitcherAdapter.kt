/*
 * Backs a ViewPager2 with a mutable list of FavouritesTabFragment instances. Each fragment's hash
 * code serves as its item id, so getItemId and containsItem agree on identity.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class FragmentSwitcherAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    var fragments: MutableList<FavouritesTabFragment> = mutableListOf()
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    fun insertFragment(index: Int, fragment: FavouritesTabFragment) {
        // Inserts only when nothing sits at index, so a taken index is ignored. An index equal to
        // size appends, and a larger or negative index makes add throw.
        if (fragments.getOrNull(index) == null) {
            fragments.add(index, fragment)
            notifyItemRangeInserted(index, 1)
        }
    }

    override fun getItemCount(): Int = fragments.size

    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        fragments.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
