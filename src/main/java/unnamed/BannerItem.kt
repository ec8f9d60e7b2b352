/*
 * Feed list item that binds a Banner into a card: it loads the background image from a URL, tints
 * the text panel with the banner's color at the banner's opacity, fills and colors the title and
 * subtitle, and shows an action button only when there is an action code. A click plays the
 * descent animation on the whole item and passes the banner to onBannerClick.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import com.redmadrobot.domain.model.bankpromo.Banner
import com.redmadrobot.domain.model.bankpromo.BannerActionCode

data class BannerItem(

    val banner: Banner,
    val onBannerClick: (banner: Banner) -> Unit,

    ) : AdapterItem() {

    override fun getLayoutId(): Int = R.layout.item_feed_banner

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        with(viewHolder.itemView) {

            // The animation is loaded again on every bind, and each click replays it on the whole
            // item view.
            val animation = AnimationUtils.loadAnimation(context, R.anim.descent)
            // Click is throttled to one per 800 ms
            throttleClick(800L) {
                startAnimation(animation)
                onBannerClick(banner)
            }

            findViewById<ImageView>(R.id.item_feed_banner_image).setImageFromUrl(
                url = banner.backgroundUrl,
                placeholder = R.drawable.overlay_gradient,
            )

            // When the banner has no color of its own, the background and text use the
            // design-system color resources.
            val backgroundColor = banner.bgColor ?: context.getColor(R.color.ds_background)
            // The alpha comes from bgOpacity instead of from the color itself, so with bgOpacity
            // 128 any base color is drawn about half transparent.
            findViewById<LinearLayout>(R.id.item_feed_banner_text_container).background = ColorDrawable(
                Color.argb(
                    banner.bgOpacity,
                    Color.red(backgroundColor),
                    Color.green(backgroundColor),
                    Color.blue(backgroundColor),
                )
            )

            val textColor = banner.textColor ?: context.getColor(R.color.ds_font_innate)
            findViewById<TextView>(R.id.item_feed_banner_title).apply {
                text = banner.title
                setTextColor(textColor)
            }
            findViewById<TextView>(R.id.item_feed_banner_subtitle).apply {
                text = banner.description
                setTextColor(textColor)
                // This is checked after the text is set, so an empty description hides the
                // subtitle row entirely.
                isGone = text.isEmpty()
            }

            findViewById<TextView>(R.id.item_feed_banner_button).apply {
                // With no action code the button is hidden and keeps its old text. The when has no
                // else branch, so it covers every BannerActionCode value.
                isGone = banner.actionCode == null
                banner.actionCode?.let {
                    setText(
                        when (it) {
                            BannerActionCode.BIRTH_DATE_IS_EMPTY -> R.string.customer_main_feed_banner_button_browse
                            BannerActionCode.BIRTH_DATE -> R.string.customer_main_feed_banner_button_get_code
                        }
                    )
                }
            }
        }
    }
}
