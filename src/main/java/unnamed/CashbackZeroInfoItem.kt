/*
 * Adapter row that shows one zero-cashback hint, made of an icon, a description and an optional
 * title, each given as a resource id. createViewHolder wraps the row view in a plain container.
 * bind looks up the three views by id on every call and hides the title view when no title is
 * given.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible

class CashbackZeroInfoItem(
    @DrawableRes val iconRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val titleRes: Int? = null
) : AdapterItem() {

    // layout resource id
    override fun createViewHolder(itemView: View): ItemViewHolderBase = ViewContainerHolder(itemView)

    override fun getLayoutId(): Int {
        return 2131558571
    }

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        // Assumes the holder came from createViewHolder; a holder of any other type makes this
        // cast throw.
        viewHolder as ViewContainerHolder
        with(viewHolder.containerView) {
            findViewById<ImageView>(R.id.view_cashback_zero_info_icon)
                .setImageResource(iconRes)
            findViewById<TextView>(R.id.view_cashback_zero_info_description)
                .setText(descriptionRes)
            findViewById<TextView>(R.id.view_cashback_zero_info_title).apply {
                // Visibility is set on every bind, so a recycled row that showed a title is hidden
                // again when titleRes is null.
                isVisible = titleRes != null
                if (titleRes != null) {
                    setText(titleRes)
                }
            }
        }
    }
}
