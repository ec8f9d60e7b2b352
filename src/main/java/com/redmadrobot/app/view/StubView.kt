/*
 * Shows a description text with an icon drawn above it. Both are read from XML attributes once the
 * layout is inflated and can be changed later through the two properties.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.redmadrobot.app.R
import kotlinx.android.synthetic.main.view_stub.view.*

class StubView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var stubText: String = ""
        set(new) {
            field = new
            view_stub_text_view_description.text = new
        }

    // Holds a drawable resource id; the setter places it as the top compound drawable at its
    // intrinsic size.
    var stubIcon: Int = R.drawable.ic_alert_circle_outline_24
        set(new) {
            field = new
            view_stub_text_view_description.setCompoundDrawablesWithIntrinsicBounds(
                0, new, 0, 0
            )
        }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_stub, this, true)

        lateinit var attrsArray: TypedArray
        try {
            attrsArray = context.obtainStyledAttributes(attrs, R.styleable.StubView)
            // A missing stubText falls back to an empty string; assigning through the setters
            // makes both values visible.
            stubText = attrsArray.getString(R.styleable.StubView_stubText) ?: ""
            stubIcon = attrsArray.getResourceId(R.styleable.StubView_stubIcon, R.drawable.ic_alert_circle_outline_24)
        } finally {
            attrsArray.recycle()
        }
    }
}
