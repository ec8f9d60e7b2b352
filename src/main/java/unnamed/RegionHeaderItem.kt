package unnamed

import android.widget.TextView

/**
 * Letter header above the regions whose names start with it; a null letter shows an empty header.
 */
class RegionHeaderItem(val letter: Char?) : AdapterItem() {

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        bindHeader(holder.itemView.findViewById(ResIds.item_region_header_text_view))
    }

    fun bindHeader(textView: TextView) {
        textView.text = letter?.toString().orEmpty()
    }

    override fun getLayoutId(): Int = R.layout.item_region_header
}
