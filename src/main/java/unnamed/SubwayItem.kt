/*
 * List item showing a subway station's name and a dot tinted with its line colour. Two items are
 * equal when their subway objects are equal.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.redmadrobot.domain.model.shop.Subway
import java.util.regex.Pattern

class SubwayItem(val subway: Subway) : AdapterItem() {

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        val itemView = viewHolder.itemView
        itemView.findViewById<TextView>(ResIds.item_address_subway_text_view).text = subway.name
        itemView.findViewById<View>(ResIds.item_address_subway_oval)
            .backgroundTintList = ColorStateList.valueOf(
            try {
                // Only exactly six hex digits pass, so "1A2B3C" becomes "#1A2B3C". A null value, a
                // shorter one, or eight digits that include alpha all fall back to the adaptive
                // secondary colour.
                val colorPattern = Pattern.compile("[a-fA-F0-9]{6}")
                if (subway.lineColor?.let { colorPattern.matcher(it).matches() } == true) {
                    Color.parseColor("#${subway.lineColor}")
                } else {
                    itemView.context.getColor(R.color.colorAdaptiveSecondary)
                }
            } catch (e: IllegalArgumentException) {
                // Any IllegalArgumentException thrown inside the block yields the same fallback
                // colour.
                itemView.context.getColor(R.color.colorAdaptiveSecondary)
            }
        )
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is SubwayItem && this.subway == other.subway
    }

    override fun hashCode(): Int {
        return subway.hashCode()
    }

    override fun getLayoutId(): Int {
        return R.layout.item_address_subway
    }

    override fun toString(): String {
        return "SubwayItem(subway=$subway)"
    }
}
