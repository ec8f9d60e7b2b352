/*
 * Shows a partner's name and logo from a layout inflated in init. setCompany fills both and loads
 * the logo from a URL with a corner radius of 16.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.app.R
import unnamed.setLogoFromUrl

class PartnerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Looked up lazily on first use, which comes after init has inflated the layout that holds
     * these views.
     */
    private val companyImage by lazy {
        findViewById<ImageView>(R.id.partnerImageView)
    }

    private val companyTitle by lazy {
        findViewById<TextView>(R.id.partnerTitleTextView)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.v_partner_view, this, true)
    }

    fun setCompany(company: String, partnerAvatarUrl: String?) {
        companyTitle.text = company
        companyImage.setLogoFromUrl(partnerAvatarUrl, cornerRadius = 16)
    }
}
