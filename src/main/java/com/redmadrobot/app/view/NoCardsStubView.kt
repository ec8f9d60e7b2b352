/*
 * Shows a stub made of a title, a description and a button, inflated from view_no_cards_stub.
 * Their texts come from string ids set in XML attributes or from the three id properties. Each
 * property setter stores the id and pushes it straight into its child view, so init inflates the
 * layout before any attribute is applied. Click listeners go to the inner button rather than to
 * the frame.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.redmadrobot.app.R

class NoCardsStubView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var titleId: Int = View.NO_ID
        set(value) {
            field = value
            findViewById<TextView>(R.id.view_cashback_stub_title).setText(value)
        }
    var descriptionId: Int = View.NO_ID
        set(value) {
            field = value
            findViewById<TextView>(R.id.view_cashback_stub_description).setText(value)
        }
    var buttonTextId: Int = View.NO_ID
        set(value) {
            field = value
            findViewById<Button>(R.id.view_cashback_stub_button).setText(value)
        }

    init {
        View.inflate(context, R.layout.view_no_cards_stub, this)

        val attrsTypedArray = context.obtainStyledAttributes(attrs, R.styleable.NoCardsStubView)

        // An attribute left unset returns View.NO_ID and is skipped, so the layout's own text
        // stays in place.
        attrsTypedArray.getResourceId(R.styleable.NoCardsStubView_titleTextId, View.NO_ID)
            .takeIf { it != View.NO_ID }
            ?.let { titleId = it }

        attrsTypedArray.getResourceId(R.styleable.NoCardsStubView_descriptionTextId, View.NO_ID)
            .takeIf { it != View.NO_ID }
            ?.let { descriptionId = it }

        attrsTypedArray.getResourceId(R.styleable.NoCardsStubView_buttonTextId, View.NO_ID)
            .takeIf { it != View.NO_ID }
            ?.let { buttonTextId = it }

        attrsTypedArray.recycle()
    }

    /**
     * Super is not called, so the frame itself never gets the listener and only taps on the button
     * reach l.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<Button>(R.id.view_cashback_stub_button).setOnClickListener(l)
    }
}
