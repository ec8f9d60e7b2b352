/*
 * Inflates the app update layout into itself and redirects click listeners to the update button,
 * so the frame itself never receives a listener.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.redmadrobot.app.R

class AppUpdateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_app_update, this, true)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        findViewById<TextView>(R.id.update_app_view_update_button).setOnClickListener(listener)
    }
}
