package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * The view's bounds as its outline, its shadow drawn with the given alpha.
 */
class ShadowOutlineProvider(private val alpha: Float) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRect(0, 0, view.width, view.height)
        outline.alpha = alpha
    }
}
