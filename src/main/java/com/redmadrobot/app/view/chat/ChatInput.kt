/*
 * Wraps the message input view with an attachment-count badge and keeps the send button's enabled
 * state in step with the typed text, the attachment count and an outside enable flag. Text edits
 * arrive through afterTextChanged. It passes the text to an optional listener and then rechecks
 * the send button. Setting attachmentsCount refreshes the badge and also rechecks the button.
 * While the shared isSendButtonEnabled flag is false, the button stays disabled. setEnabled and
 * setOnTouchListener pass their argument on to the child controls.
 */
package com.redmadrobot.app.view.chat

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.redmadrobot.app.R
import unnamed.MessageInputView
import unnamed.throttleDefaults

class ChatInput(context: Context, attrs: AttributeSet?) : MessageInputView(context, attrs, 0) {
    var attachmentsCount: Int = 0
        set(value) {
            // Negative counts are clamped to zero, so -2 hides the badge just as 0 does.
            field = if (value < 0) 0 else value
            val visibility: Int
            val isBadgeVisible: Boolean
            if (field > 0) {
                visibility = View.VISIBLE
                isBadgeVisible = true
            } else {
                visibility = View.GONE
                isBadgeVisible = false
            }
            findViewById<TextView>(R.id.attachmentsCountText).visibility = visibility
            findViewById<TextView>(R.id.attachmentsCountText).text = field.toString()

            // Кнопка отправки доступна, если введён текст
            // или есть прикреплённые файлы.
            val isTextInputEmpty = messageInput?.text.isNullOrBlank()
            // Example: blank text with 2 attachments gives isInputEmpty false, so the button is
            // enabled if the gate allows it.
            val isInputEmpty = isTextInputEmpty && !isBadgeVisible
            messageSendButton.isEnabled = isInputEmpty.not() && isSendButtonEnabled
        }

    /**
     * Gate for the send button, changed only by setSendButtonEnabled. Both the attachmentsCount
     * setter and updateSendButton respect it.
     */
    private var isSendButtonEnabled = true

    private var textChangedListener: ((String) -> Unit)? = null

    /**
     * Setting text moves the cursor to the end. A null value puts the cursor at 0.
     */
    var text: String?
        get() = messageInput.text?.toString()
        set(text) {
            messageInput.setText(text)
            messageInput.setSelection(text.orEmpty().length)
        }

    init {
        messageInput?.apply {
            isVerticalScrollBarEnabled = true
            scrollBarSize = 5
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // The listener runs before the send button is rechecked.
        textChangedListener?.invoke(editable.toString())
        updateSendButton(editable)
    }

    /**
     * Disables the button when the gate is off or the text is blank. It then enables the button if
     * any attachments exist. In every other case the state left by earlier calls stays.
     */
    private fun updateSendButton(editable: CharSequence?) {
        if (!isSendButtonEnabled) {
            messageSendButton.isEnabled = false
            return
        } else if (editable.toString().isBlank()) {
            messageSendButton.isEnabled = false
        }
        if (attachmentsCount > 0) {
            messageSendButton.isEnabled = true
        }
    }

    /**
     * Adapts a plain lambda to the parent's listener interface. Each click runs through
     * throttleDefaults.
     */
    class AttachmentsListener(
        private val listener: (() -> Unit)?
    ) : MessageInputView.AttachmentsListener {
        override fun onAttachmentsClick() {
            throttleDefaults { listener?.invoke() }
        }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Focus requests on the whole view go to the text field, and direction and rect are
        // ignored.
        return inputEditText.requestFocus()
    }

    fun setAttachmentsListener(listener: (() -> Unit)?) {
        super.setAttachmentsListener(AttachmentsListener(listener))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputEditText.apply {
            isEnabled = enabled
        }
        attachmentButton.isEnabled = enabled
        // This first sets the gate and the button to enabled. updateSendButton then rechecks the
        // text and attachments, so enabling with blank text and no attachments still leaves send
        // disabled.
        setSendButtonEnabled(enabled)
        if (isEnabled) {
            updateSendButton(inputEditText.text)
        }
    }

    override fun setOnTouchListener(l: OnTouchListener?) {
        // The same touch listener is attached to the container and all three child controls.
        super.setOnTouchListener(l)
        inputEditText.setOnTouchListener(l)
        attachmentButton.setOnTouchListener(l)
        messageSendButton.setOnTouchListener(l)
    }

    fun setSendButtonEnabled(enabled: Boolean) {
        isSendButtonEnabled = enabled
        messageSendButton.isEnabled = enabled
    }

    fun setTextChangedListener(textWatcher: (String) -> Unit) {
        // Only one listener is kept, and a new call replaces the previous one.
        textChangedListener = textWatcher
    }
}
