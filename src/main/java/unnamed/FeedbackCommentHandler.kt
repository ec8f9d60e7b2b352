/*
 * Stores the form's current comment and contact on the chat view and toggles its send button on
 * each update.
 */
package unnamed

import com.redmadrobot.app.view.ProgressButton
import com.redmadrobot.app.view.chat.FeedbackChatView

class FeedbackCommentHandler(
    private val view: FeedbackChatView
) : (Boolean, String, String?) -> Unit {
    override fun invoke(isEnabled: Boolean, comment: String, contact: String?) {
        view.comment = comment
        view.contact = contact
        // A null contact is accepted, but an empty one disables sending: (true, "x", null) enables
        // the button, (true, "x", "") disables it.
        view.findViewById<ProgressButton>(R.id.view_chat_feedback_detail_send_button).isEnabled =
            isEnabled && (contact == null || contact.isNotEmpty())
    }
}
