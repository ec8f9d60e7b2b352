// Stands in for chatkit's MessageInput (com.stfalcon.chatkit.messages.MessageInput), which no
// registry serves: a text field with an attachment button and a send button, only the members the
// code calls. Layout: res/layout/view_message_input.xml.
package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout

open class MessageInputView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr), TextWatcher {

    interface ChatInputListener {
        /** True when the text was taken, which clears the field. */
        fun onSubmit(input: CharSequence?): Boolean
    }

    interface AttachmentsListener {
        fun onAttachmentsClick()
    }

    protected val messageInput: EditText
    protected val messageSendButton: ImageButton
    protected val attachmentButton: ImageButton

    val inputEditText: EditText get() = messageInput

    private var inputListener: ChatInputListener? = null
    private var attachmentsListener: AttachmentsListener? = null

    init {
        inflate(context, R.layout.view_message_input, this)
        messageInput = findViewById(R.id.messageInput)
        messageSendButton = findViewById(R.id.messageSendButton)
        attachmentButton = findViewById(R.id.attachmentButton)
        messageInput.addTextChangedListener(this)
        messageSendButton.isEnabled = false
        messageSendButton.setOnClickListener {
            if (inputListener?.onSubmit(messageInput.text) == true) messageInput.setText("")
        }
        attachmentButton.setOnClickListener { attachmentsListener?.onAttachmentsClick() }
    }

    fun setInputListener(listener: ChatInputListener?) {
        inputListener = listener
    }

    fun setAttachmentsListener(listener: AttachmentsListener?) {
        attachmentsListener = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        messageSendButton.isEnabled = !s.isNullOrBlank()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
