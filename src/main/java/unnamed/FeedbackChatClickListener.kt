/*
 * Handles the feedback send click by sending the chat's feedback and then collapsing the form. It
 * hides the send button and the rating group, gives the title a 52 dp top margin and sets the
 * description to the feedback_sent_title text.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.redmadrobot.app.view.ProgressButton
import com.redmadrobot.app.view.chat.FeedbackChatView
import com.redmadrobot.app.view.selectable_group.FeedbackCommentGroup

class FeedbackChatClickListener(private val chatView: FeedbackChatView, private val context: Context) :
    View.OnClickListener {

    override fun onClick(view: View) {
        FeedbackChatView.sendFeedback(chatView)

        chatView.run {
            // With nested receivers, getString comes from the listener's context, while
            // findViewById, which Context lacks, resolves to chatView.
            this@FeedbackChatClickListener.context.run {
                val commentButton = findViewById<ProgressButton>(ResIds.view_chat_feedback_detail_send_button)
                commentButton.visibility = View.GONE
                val rateCommentGroup = findViewById<FeedbackCommentGroup>(ResIds.view_chat_feedback_rate_container)
                rateCommentGroup.visibility = View.GONE

                val title = findViewById<TextView>(ResIds.view_chat_feedback_detail_title)
                title.setMargins(topDp = 52)
                val description = findViewById<TextView>(ResIds.view_chat_feedback_detail_description)
                description.text = getString(R.string.feedback_sent_title)
            }
        }
    }
}
