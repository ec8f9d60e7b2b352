/*
 * Paging list item showing a loading indicator on a coloured background. bind sets the container
 * background from backgroundColor and, when progressBarRes is non-null, the progress bar's
 * background.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.android.synthetic.main.item_paging_loading.view.item_paging_loading_container
import kotlinx.android.synthetic.main.view_progress_button.view.view_progress_button_progress

/**
 * backgroundColor is a colour resource, white by default, and mutable, so a change shows on the
 * next bind.
 */
class LoadingItem constructor(@param:ColorRes var backgroundColor: Int = android.R.color.white) : AdapterItem() {

    @DrawableRes
    val progressBarRes: Int? = null

    /**
     * Returns the same value as getItemLayout, so every LoadingItem reports one shared item id.
     */
    override fun getItemId(): Long {
        return 2131558623L
    }

    override fun getItemLayout(): Int {
        return 2131558623
    }

    override fun bind(itemHolder: ItemViewHolder, position: Int) {
        var view: View = (itemHolder as ViewContainerHolder).itemView
        (view.item_paging_loading_container as FrameLayout).let({ container ->
            var res: Drawable? = ad.e(container.context, this@LoadingItem.backgroundColor)
            container.background = res
            if (progressBarRes != null) {
                var multipleLoadingProgress: ProgressBar = container.view_progress_button_progress
                multipleLoadingProgress.setBackgroundResource(progressBarRes)
            }
        })
    }
}
