/*
 * A titled horizontal list of offers. init wires a horizontal LinearLayoutManager, a
 * BannersAdapter and a LinearSnapHelper to the inflated RecyclerView, and setData hands each new
 * list of OfferItem to that adapter.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.R
import unnamed.BannersAdapter
import unnamed.OfferItem
import unnamed.ViewContainerHolder
import androidx.recyclerview.widget.LinearSnapHelper

class HorizontalOffersCarouselView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Setting the title writes it straight into the inflated title TextView.
     */
    var text = ""
        set(value) {
            field = value
            val contentView = findViewById<TextView>(R.id.view_horizontal_offers_carousel_title)
            contentView.text = field
        }

    private val adapter = BannersAdapter<ViewContainerHolder>()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_offers_carousel, this, true)

        val recyclerView = findViewById<RecyclerView>(R.id.view_horizontal_offers_carousel_recycler)
        recyclerView.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
            // Without an item animator, RecyclerView plays no add, remove or change animations
            // when items are updated.
            it.itemAnimator = null
            // snap scrolling to the items
            LinearSnapHelper().attachToRecyclerView(it)
        }
    }

    fun setData(offers: List<OfferItem>) {
        adapter.setItems(offers)
    }
}
