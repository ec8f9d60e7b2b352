/*
 * List row for an offer entry that binds a title, an icon, an optional text colour and a throttled
 * click to the offers_item_play_game layout. When the task status is ACTIVE, the status colour
 * tints the icon.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

data class OfferInfoItem(
    @DrawableRes private val drawableId: Int,
    @ColorRes private val textColorResId: Int? = null,
    private val gameTaskStatusColor: TaskStatus2? = null,
    private val title: String,
    private val onClick: () -> Unit
) : AdapterItem() {

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.offers_item_play_game

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        viewHolder.itemView.run {
            // The divider is hidden on every bind, whatever the position.
            findViewById<View>(R.id.divider).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.item_category_text_view_name).text = title
            // A null colour resource leaves the title's current text colour untouched.
            textColorResId?.let { textColor ->
                findViewById<TextView>(R.id.item_category_text_view_name)
                    .setTextColor(context.getColor(textColor))
            }
            findViewById<ImageView>(R.id.item_category_image).setImageResource(drawableId)
            // The throttled click is set on the whole row view.
            throttleClick { onClick.invoke() }
            // extra styling for an active task
            gameTaskStatusColor?.takeIf { it == TaskStatus2.ACTIVE }?.let {
                // Gets its colour from the ACTIVE status's textColorRes; it is used for the icon
                // tint and may also be used for the title.
                val color = it.textColorRes
                findViewById<ImageView>(R.id.item_category_image).backgroundTintList =
                    context.getColorStateList(color)
                // Replaces the title colour only when textColorResId was given. For example, a row
                // with a custom colour and ACTIVE status shows the status colour, while a row
                // without a custom colour keeps its text colour.
                textColorResId?.let {
                    findViewById<TextView>(R.id.item_category_text_view_name)
                        .setTextColor(context.getColor(color))
                }
            }
        }
    }
}
