/*
 * Appends the given views to the owner's list and returns that list, not the argument.
 */
package unnamed

import android.view.View

class ViewListAdder(val owner: ViewCollector) : (ArrayList<View>) -> ArrayList<View> {
    override fun invoke(mViews: ArrayList<View>): ArrayList<View> {
        val views = owner.views
        views.addAll(mViews)
        return views
    }
}
