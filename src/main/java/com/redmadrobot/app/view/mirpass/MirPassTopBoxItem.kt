/*
 * A card that inflates its layout and fills an icon and a text from the XML attributes
 * vMirPassIconItem and vMirPassTextItem. The two child views are found by tag and exposed as
 * public properties, so callers can change them later. Each child then gets a newly generated id.
 */
package com.redmadrobot.app.view.mirpass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.redmadrobot.app.R

class MirPassTopBoxItem(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs, 0) {

    val iconView: ImageView
    val textView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mir_pass_top_box_item, this, true)

        // The layout must carry these tags; if a tag is missing, the lookup returns null and
        // assigning it to the non-null property throws.
        iconView = findViewWithTag("view_mir_pass_top_box_item_icon")
        // A generated id keeps ids unique when several of these cards share one hierarchy.
        iconView.id = View.generateViewId()

        textView = findViewWithTag("view_mir_pass_top_box_item_text")
        textView.id = View.generateViewId()

        context.obtainStyledAttributes(attrs, R.styleable.ViewMirPassTopBoxItem).apply {
            // A missing attribute yields null, which leaves the text empty and the icon without an
            // image.
            textView.text = getString(R.styleable.ViewMirPassTopBoxItem_vMirPassTextItem)
            iconView.setImageDrawable(getDrawable(R.styleable.ViewMirPassTopBoxItem_vMirPassIconItem))
            recycle()
        }
    }
}
