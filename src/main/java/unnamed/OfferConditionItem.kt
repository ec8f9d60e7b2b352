/*
 * Binds an offer condition's title and optional description into a list item layout. It applies
 * one text color to both views and lets links in the description respond to taps.
 */
package unnamed

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

data class OfferConditionItem(
    val conditionTitle: String,
    val conditionDescription: String?,
    val textColor: Int = Color.BLACK
) : AdapterItem() {

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        val view = viewHolder.containerView
        val description = view.findViewById<TextView>(R.id.condition_description)
        val title = view.findViewById<TextView>(R.id.condition_title)

        description.setTextColor(textColor)
        title.setTextColor(textColor)

        // LinkMovementMethod makes the links added by linkifyTextDefaults below clickable.
        description.movementMethod = LinkMovementMethod.getInstance()
        // A blank title is set as text but hidden with GONE, so it takes no space; any other title
        // is made VISIBLE, which resets a previously hidden view.
        title.run {
            text = conditionTitle
            if (conditionTitle.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
        // A null description clears the view's text; otherwise the text passes through
        // replaceNewlinesWithBr and then linkifyTextDefaults.
        description.text = conditionDescription?.let { text ->
            text.replaceNewlinesWithBr().linkifyTextDefaults()
        }
    }

    override fun getLayoutId(): Int = R.layout.offer_item_condition_text
}
