/*
 * Shows the pass list's top divider only when the second argument exceeds itemSpacing; null counts
 * as 0, and the first argument is ignored.
 */
package unnamed

import android.view.View

internal class PassListDividerUpdater(private val fragment: MirPassListFragment) :
    Function2<Int?, Int?, Unit> {

    override fun invoke(p1: Int?, p2: Int?) {
        fragment.requireView().findViewById<View>(ViewResourceIds.mir_pass_list_top_box_divider).visibility =
                if ((p2 ?: 0) > MirPassListFragment.itemSpacing) View.VISIBLE else View.GONE
    }
}
