/*
 * Base binding for chat message rows: it unescapes and linkifies the message text and marks phone
 * numbers as tel: links. Link taps go through a shared movement method to the holder's payload
 * when that payload is a LinkClickListener. Time and progress indicators follow the message
 * status.
 */
package com.redmadrobot.app.ui.chat.holders

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.redmadrobot.app.R
import com.redmadrobot.domain.model.chat.ChatMessage
import com.redmadrobot.domain.model.push.PushScreen
import com.stfalcon.chatkit.messages.MessageHolders
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import unnamed.MessageItem
import unnamed.linkifyTextDefaults
import unnamed.makeVisibleOrGone
import unnamed.onlyTimeFormat
import unnamed.replaceNewlinesWithBr

abstract class BaseChatMessageViewHolder(itemView: View, payload: Any?) :
    MessageHolders.BaseMessageViewHolder<MessageItem>(itemView, payload) {

    /**
     * A single object serves every bound holder, so linkAction belongs to whichever holder was
     * bound last.
     */
    object LinkTouchMethod : LinkMovementMethod() {

        var linkAction: ((String) -> Unit)? = null

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {

            if (event.action == MotionEvent.ACTION_UP) {

                val x = event.x.toInt()
                val y = event.y.toInt()

                // Converts the touch point to layout coordinates by removing padding and adding
                // scroll. For example, x = 120 with 20 px padding and scrollX 0 gives dX = 100.
                val touchX = x - widget.totalPaddingLeft
                val touchY = y - widget.totalPaddingTop

                val dX = touchX + widget.scrollX
                val dY = touchY + widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(dY)
                val off = layout.getOffsetForHorizontal(line, dX.toFloat())

                val spans = buffer.getSpans(off, off, URLSpan::class.java)

                if (spans.isNotEmpty()) {
                    val url = spans[0].url
                    // Only the first span at the offset counts. Links that PushScreen treats as
                    // external fall through to the default handling, and all others are consumed
                    // here.
                    if (!PushScreen.isExternalPush(url)) {
                        linkAction?.invoke(url)
                        return true
                    }
                }
            }
            return super.onTouchEvent(widget, buffer, event)
        }
    }

    interface LinkClickListener {

        fun onLinkClick(link: String)

        class LinkClickAction(private val action: (String) -> Unit) : LinkClickListener {
            override fun onLinkClick(link: String) {
                action.invoke(link)
            }
        }
    }

    val messageText: TextView? = itemView.findViewById(R.id.tv_message_text)
    val timeText: TextView? = itemView.findViewById(R.id.tv_message_time)
    val progressBar: ProgressBar? = itemView.findViewById(R.id.pb_chat_message)

    override fun onBind(data: MessageItem) {
        messageText?.apply {
            // &lt; and &gt; are unescaped before newline conversion and linkifying. Null text
            // stays null.
            text = data.text?.let {
                (
                    (
                        it.replace("&lt;", "<")
                            .replace("&gt;", ">")
                    ).replaceNewlinesWithBr()
                ).linkifyTextDefaults()
            }
            // Matches numbers such as "8 (912) 345-67-89". The number has an optional +7, 7 or 8
            // prefix, then a three-digit code starting with 4, 8 or 9, then 3, 2 and 2 digits.
            // Each group may be separated by one space or dash.
            val pattern = Pattern.compile("(\\+7|7|8)?[\\s\\-]?\\(?[489][0-9]{2}\\)?[\\s\\-]?[0-9]{3}[\\s\\-]?[0-9]{2}[\\s\\-]?[0-9]{2}")
            Linkify.addLinks(this, pattern, "tel:")
            movementMethod = LinkTouchMethod
            // The singleton's lambda holds the payload only weakly, so it does not keep the
            // payload alive. Once the payload is collected, link taps do nothing.
            val payloadRef = WeakReference(payload)
            LinkTouchMethod.linkAction = { link: String -> (payloadRef.get() as? LinkClickListener)?.onLinkClick(link) }
            // Forwards long presses on the text to the row view's long-click handling.
            setOnLongClickListener { itemView.performLongClick() }
        }
        timeText?.text = data.createdAt.onlyTimeFormat()
        // Progress shows only while SENDING, and time shows only once SENT. Any other status hides
        // both.
        progressBar?.makeVisibleOrGone(data.status == ChatMessage.MessageStatus.SENDING)
        timeText?.makeVisibleOrGone(data.status == ChatMessage.MessageStatus.SENT)
    }
}
