package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class PagingLoadingItem(@DrawableRes var loadingBackground: Int, @DrawableRes val progressBackground: Int?) : AdapterItem() {
    /**
     * The layout resource id doubles as item id, so every loading item shares one id.
     */
    override val itemId: Long
        get() = R.layout.item_paging_loading.toLong()

    override val layoutRes: Int
        get() = R.layout.item_paging_loading

    override fun bind(holder: ItemViewHolder, position: Int) {
        // Throws ClassCastException if the holder is not a ViewContainerHolder.
        val frameLayout = (holder as ViewContainerHolder).itemView.findViewById<View>(R.id.item_paging_loading_container) as FrameLayout
        frameLayout.background = ContextCompat.getDrawable(frameLayout.context, loadingBackground)
        // When null, the ProgressBar keeps the background from its layout.
        progressBackground?.let { frameLayout.findViewById<ProgressBar>(R.id.view_progress_button_progress).setBackgroundResource(it) }
    }
}
