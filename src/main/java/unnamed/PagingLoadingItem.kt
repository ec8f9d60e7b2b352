/*
 * A list row that shows a paging loading indicator. It uses its layout resource as both item ID
 * and layout, and on bind it paints the container and, optionally, the progress view's background.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class PagingLoadingItem(@DrawableRes var loadingBackground: Int, @DrawableRes val progressBackground: Int?) : AdapterItem() {
    /**
     * Because the layout ID is reused, every instance shares the same item ID.
     */
    override fun getItemId(): Long = R.layout.item_paging_loading.toLong()

    override fun getLayoutId(): Int = R.layout.item_paging_loading

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        val frameLayout = holder.itemView.findViewById<View>(R.id.item_paging_loading_container) as FrameLayout
        frameLayout.background = ContextCompat.getDrawable(frameLayout.context, loadingBackground)
        // A null progressBackground leaves the progress view's background untouched.
        progressBackground?.let { frameLayout.findViewById<ProgressBar>(R.id.view_progress_button_progress).setBackgroundResource(it) }
    }
}
