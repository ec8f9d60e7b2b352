/*
 * Click listener that passes the binding's item to its onClick callback, ignoring the clicked
 * view.
 */
package unnamed

import android.view.View

class ItemClickListener(private val binding: BigPrizeItem) : View.OnClickListener {
	override fun onClick(v: View?) {
		binding.onClick.invoke(binding.item)
	}
}
