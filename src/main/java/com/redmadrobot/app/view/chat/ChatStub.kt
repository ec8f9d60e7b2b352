/*
 * Inflates its layout into itself and turns two string resources into coloured clickable links
 * inside its text view. The click lambdas read the listener fields only when clicked. Because of
 * that, setPhoneClickListener and setEmailClickListener still take effect when called after
 * construction. A click before any listener is set does nothing.
 */
package com.redmadrobot.app.view.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.redmadrobot.app.R
import kotlinx.android.synthetic.main.view_chat_unavailable_stub.view.*
import unnamed.ClickableLinkSpan

class ChatStub(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private var phoneClickListener: (() -> Unit)? = null

    private var emailClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_chat_unavailable_stub, this, true)

        // Handle click of the phone text.
        bindLinkText(R.string.view_chat_unavailable_stub_phone, { phoneClickListener?.invoke() })

        // Handle click of the email text.
        bindLinkText(R.string.view_chat_unavailable_stub_email, { emailClickListener?.invoke() })
    }

    /**
     * Links are coloured with R.color.blue. The listener is wrapped in a ClickHandler before it is
     * passed on.
     */
    private fun bindLinkText(
        @StringRes textRes: Int,
        listener: () -> Unit
    ) {
        ClickableLinkSpan.linkify(
            view_chat_unavailable_stub,
            context.getString(textRes),
            false,
            false,
            context.getColor(R.color.blue),
            ClickHandler(listener)
        )
    }

    fun setEmailClickListener(listener: () -> Unit) {
        emailClickListener = listener
    }

    fun setPhoneClickListener(listener: () -> Unit) {
        phoneClickListener = listener
    }

    /**
     * Forwards invoke to the wrapped lambda unchanged.
     */
    private class ClickHandler(
        private val listener: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            listener()
        }
    }
}
