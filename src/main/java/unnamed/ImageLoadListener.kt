/*
 * Glide request listener that switches the target ImageView to software layer rendering once a
 * resource loads, and back to no layer if loading fails; targets that are not ImageViewTarget are
 * left alone.
 */
package unnamed

import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

class ImageLoadListener() : RequestListener<md0> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<md0>,
        isFirstResource: Boolean
    ): Boolean {
        val view = (target as? ImageViewTarget<*>)?.view
        view?.setLayerType(View.LAYER_TYPE_NONE, null)
        // Returning false leaves Glide to do its usual handling, such as setting the resource or
        // error drawable on the target.
        return false
    }

    override fun onResourceReady(
        resource: md0,
        model: Any?,
        target: Target<md0>,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val view = (target as? ImageViewTarget<*>)?.view
        view?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }
}
