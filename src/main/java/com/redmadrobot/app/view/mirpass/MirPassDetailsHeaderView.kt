/*
 * A header that inflates its own layout and, in bind, writes the owner's name and shows the pass
 * count. The count is shown either as a number in a text view or, above 999, as an icon.
 * setPassCountIcon shows exactly one of the two views on every call.
 */
package com.redmadrobot.app.view.mirpass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.redmadrobot.app.R
import unnamed.makeGone
import unnamed.makeVisible

class MirPassDetailsHeaderView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_mir_pass_details_header, this, true)
    }

    fun bind(
        passCountString: String,
        passCount: Int,
        endDate: String,
        ownerName: String
    ) {
        findViewById<TextView>(R.id.view_mir_pass_details_owner).text = ownerName

        setPassCountIcon(passCount)
    }

    private fun setPassCountIcon(passCount: Int) {
        // Counts above 999 are shown as an icon instead of a number.
        if (passCount <= 999) {
            findViewById<TextView>(R.id.view_mir_pass_details_pass_count_text_icon).text =
                passCount.toString()
            findViewById<TextView>(R.id.view_mir_pass_details_pass_count_text_icon).makeVisible()
            // Both views are toggled in each branch, so rebinding from a large count to a small
            // one brings the number back.
            findViewById<ImageView>(R.id.view_mir_pass_details_count_icon).makeGone()
        } else {
            (findViewById<TextView>(R.id.view_mir_pass_details_pass_count_text_icon)).makeGone()
            (findViewById<ImageView>(R.id.view_mir_pass_details_count_icon)).makeVisible()
        }
    }
}
