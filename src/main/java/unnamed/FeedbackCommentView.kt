/*
 * A checkbox row with a title and a text input that is shown only when the row is checked and of
 * DETAIL type. It plays the CheckableDateInput role so the group can drive it:
 * setOnDateChangeListener receives the checked flag, the comment title and the detail text.
 * report() is the only place the listener fires; it runs when the listener is set and after each
 * text edit, and only while the row is checked.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

/**
 * One comment of a bad rate in FeedbackCommentGroup: checking it reports the comment; a DETAIL one shows an input
 * and reports its text too, so an empty text keeps the send button disabled.
 */
class FeedbackCommentView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), CheckableDateInput {

    /**
     * SIMPLE reports null as the detail; DETAIL reports the typed text, or "" when nothing is
     * typed.
     */
    enum class Type { SIMPLE, DETAIL }

    @JvmField
    var type = Type.SIMPLE

    /**
     * The last typed text; unchecking the row does not clear it.
     */
    @JvmField
    var detailText: String? = null

    private var listener: ((Boolean, String, String?) -> Unit)? = null

    init {
        View.inflate(context, R.layout.view_chat_feedback_comment, this)
        orientation = VERTICAL
        // Each edit stores the text and reports at once, so the send button follows the input as
        // it is typed.
        findViewById<EditText>(R.id.view_chat_feedback_comment_detail_edit_text).doAfterTextChanged {
            detailText = it.toString()
            report()
        }
    }

    fun setComment(text: String) {
        findViewById<TextView>(R.id.view_chat_feedback_comment_title).text = text
    }

    /**
     * An unchecked row reports nothing, so unchecking never reaches the listener.
     */
    private fun report() {
        if (isChecked) {
            val comment = findViewById<TextView>(R.id.view_chat_feedback_comment_title).text.toString()
            // For example, a checked DETAIL row with an empty input reports (true, title, "").
            listener?.invoke(true, comment, if (type == Type.DETAIL) detailText.orEmpty() else null)
        }
    }

    /**
     * Reports at once, so a row that is already checked is heard without waiting for an edit.
     */
    override fun setOnDateChangeListener(listener: (isValid: Boolean, day: String, year: String?) -> Unit) {
        this.listener = listener
        report()
    }

    /**
     * The whole row is the click target; the group decides the new checked state.
     */
    override fun setOnCheckedClickListener(listener: (view: CheckableDateInput) -> Unit) {
        setOnClickListener { listener(this) }
    }

    override fun resetState() {
        isChecked = false
    }

    override fun isChecked() = findViewById<CheckBox>(R.id.view_chat_feedback_comment_checkbox).isChecked

    override fun setChecked(checked: Boolean) {
        findViewById<CheckBox>(R.id.view_chat_feedback_comment_checkbox).isChecked = checked
        findViewById<View>(R.id.view_chat_feedback_comment_detail_edit_text).visibility =
            if (checked && type == Type.DETAIL) View.VISIBLE else View.GONE
    }

    override fun toggle() {
        isChecked = !isChecked
    }
}
