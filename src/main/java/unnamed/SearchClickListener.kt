/*
 * On click, shows the regions search view, gives keyboard focus to its inner search text field,
 * and hides the clicked view in its place.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.SearchView

class SearchClickListener(
	private val host: RegionsFragment
) : View.OnClickListener {
	override fun onClick(v: View) {
		val searchView = host.run {
			findCachedView(ViewResourceIds.fragment_regions_search_view) as SearchView
		}
		searchView.makeVisible()
		searchView.findViewById<View>(
			androidx.appcompat.R.id.search_plate
		).findViewById<View>(androidx.appcompat.R.id.search_src_text).setKeyboardFocusViewImmediate()
		v.makeGone()
	}
}
