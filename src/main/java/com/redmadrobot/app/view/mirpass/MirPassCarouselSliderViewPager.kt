/*
 * Hosts a ViewPager2 carousel, configured once in init, so that neighbouring pages stay drawn and
 * are scaled by ScalePageTransformer. The public adapter is bound to the pager, so callers fill
 * the adapter to supply pages. getViewPager returns the same pager for callers that need it
 * directly.
 */
package com.redmadrobot.app.view.mirpass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.redmadrobot.app.R
import unnamed.BannersAdapter
import unnamed.ItemViewHolder
import unnamed.ScalePageTransformer
import unnamed.dpToPxInt

class MirPassCarouselSliderViewPager(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Created once for each view and shared with the pager in init, so data given to it appears in
     * the carousel.
     */
    val adapter = BannersAdapter<ItemViewHolder>()

    private companion object {
        val pageMargin = 16.dpToPxInt()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mir_banner_pager, this, true)

        with(findViewById<ViewPager2>(R.id.carousel_pager)) {
            // Turning clipping off lets pages outside the padded area, such as the neighbours,
            // still be drawn.
            clipToPadding = false
            clipChildren = false
            setPageTransformer(ScalePageTransformer(pageMargin))
            adapter = this@MirPassCarouselSliderViewPager.adapter
            // Keeps two pages on each side of the current one laid out, so partly visible
            // neighbours exist before a swipe.
            offscreenPageLimit = 2
            // ViewPager2 hosts its pages in an inner RecyclerView.
            (getChildAt(0) as RecyclerView).apply {
                // The inner list no longer takes part in nested scrolling with a scrolling parent.
                isNestedScrollingEnabled = false
                // Removes the over-scroll effect at the first and last page.
                overScrollMode = OVER_SCROLL_NEVER
            }
        }
    }

    fun getViewPager(): ViewPager2 = findViewById(R.id.carousel_pager)
}
