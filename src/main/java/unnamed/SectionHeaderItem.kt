/*
 * List item showing a section title from a string resource id, bound the same way for sticky
 * headers and for regular view holders.
 */
package unnamed

import android.view.View
import android.widget.TextView

internal class SectionHeaderItem(private val titleId: Int) : AdapterItem(), ViewClickCallback {

	override val layoutId: Int
		get() = 2131558637

	override fun bindHeaderView(view: View) {
		view.findViewById<TextView>(R.id.item_section_header_text).setText(titleId)
	}

	override fun bindViewHolder(holder: ItemViewHolder, position: Int) {
		// The cast throws if any other holder type is passed in.
		holder as ViewContainerHolder
		holder.itemView.findViewById<TextView>(R.id.item_section_header_text).setText(titleId)
	}

	/**
	 * Two items with the same title id compare equal and share a hash, regardless of instance.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SectionHeaderItem) return false
		if (titleId != other.titleId) return false
		return true
	}

	override fun hashCode(): Int = titleId.hashCode()

	override fun toString(): String = "SectionHeaderItem(titleId=$titleId)"
}
