/*
 * Supplies a pager with one inflated layout per page. The inflated view is also the page's key
 * object, so it is added to and removed from the container directly.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * One page per layout id, inflated into the pager.
 */
class OnboardingPagerAdapter(private val layoutIds: List<Int>) : PagerAdapter() {
    override fun getCount(): Int = layoutIds.size

    /**
     * Matches by identity because instantiateItem returns the view itself as the key.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        LayoutInflater.from(container.context).inflate(layoutIds[position], container, false)
            .also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
