/*
 * Adapter row for one region: it shows the name, reports clicks with the region, and marks the
 * selected row with a trailing checkmark.
 */
package unnamed

import android.widget.TextView
import com.redmadrobot.domain.model.user.Region

data class RegionItem(
    private val region: Region,
    private val onClick: (Region) -> Unit,
    var isRegionSelected: Boolean
) : AdapterItem() {
    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        with(viewHolder) {
            // Set on every bind, so a reused view reports this item's region.
            itemView
                .findViewById<TextView>(ResIds.item_region_text_view)
                .setOnClickListener { onClick(region) }
            itemView
                .findViewById<TextView>(ResIds.item_region_text_view)
                .text = region.name
            // 0 removes the drawable, clearing a checkmark left by an earlier bind.
            val resDrawable =
                if (isRegionSelected) R.drawable.ic_checkmark_filled_primary else 0
            itemView
                .findViewById<TextView>(ResIds.item_region_text_view)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, resDrawable,
                    0
                )
        }
    }

    override fun getItemId(): Long {
        return region.regionId.toLong()
    }

    override fun getLayoutId(): Int {
        return R.layout.item_region
    }
}
