/*
 * Shows one of four prize sections, a promocode, an image, a URL or a game promocode, chosen by
 * whichever set...Type method was called last. Each of those methods first calls setPrizeType,
 * which leaves exactly one section visible and the rest gone, and then fills that section.
 * setOnCopyClickListener wires the copy actions separately, and they read the text at click time,
 * so they work whether content was set before or after.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.redmadrobot.app.R
import kotlinx.android.synthetic.main.item_promocode.view.*
import kotlinx.android.synthetic.main.view_you_prize.view.*
import kotlinx.android.synthetic.main.view_you_prize_image.view.*
import kotlinx.android.synthetic.main.view_you_prize_promocode.view.*
import kotlinx.android.synthetic.main.view_you_prize_url.view.*
import unnamed.PromocodeState
import unnamed.setImageFromUrl
import unnamed.throttleClick

class YouPrizeView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_you_prize, this, true)
    }

    /**
     * GONE rather than INVISIBLE, so hidden sections take no layout space.
     */
    private fun setPrizeType(type: PrizeType) {
        prize_promocode.visibility = if (type == PrizeType.PROMOCODE) View.VISIBLE else View.GONE
        prize_image.visibility = if (type == PrizeType.IMAGE) View.VISIBLE else View.GONE
        prize_url.visibility = if (type == PrizeType.URL) View.VISIBLE else View.GONE
        game_promocode.visibility = if (type == PrizeType.GAME_PROMOCODE) View.VISIBLE else View.GONE
    }

    fun setUrlType(url: String?, onUrlClick: (String) -> Unit) {
        setPrizeType(PrizeType.URL)
        prize_url.you_prize_url_url.text = url
        // With a null url the click never reaches onUrlClick.
        prize_url.you_prize_url_url.throttleClick { url?.let { onUrlClick.invoke(it) } }
    }

    fun setGamePromocodeType(promocode: PromocodeState) {
        setPrizeType(PrizeType.GAME_PROMOCODE)
        game_promocode.item_promocode_value.text = promocode.code
        item_promocode_how_apply_title.text = promocode.title
        item_promocode_how_apply_description.text = promocode.description
    }

    fun setImageType(imageUrl: String?) {
        setPrizeType(PrizeType.IMAGE)
        // If the image fails to load, placeholder_gray is shown.
        prize_image.you_prize_image_image.setImageFromUrl(
            imageUrl, error = R.drawable.placeholder_gray
        )
    }

    /**
     * Each handler passes a message string and the current text of its field. For example, the
     * game code can be copied from its button or by tapping the code itself, and both send the
     * promocode-copied message.
     */
    fun setOnCopyClickListener(onCopyClick: (message: String, value: String) -> Unit) {
        prize_promocode.you_prize_promocode_copy_button.throttleClick {
            onCopyClick(
                context.getString(R.string.prize_details_promocode_copied),
                prize_promocode.you_prize_promocode_promocode.text.toString()
            )
        }
        prize_url.you_prize_url_copy_button.throttleClick {
            onCopyClick(
                context.getString(R.string.prize_details_url_copied),
                prize_url.you_prize_url_url.text.toString()
            )
        }
        game_promocode.item_promocode_copy_button.throttleClick {
            onCopyClick(
                context.getString(R.string.prize_details_promocode_copied),
                game_promocode.item_promocode_value.text.toString()
            )
        }
        game_promocode.item_promocode_value.throttleClick {
            onCopyClick(
                context.getString(R.string.prize_details_promocode_copied),
                game_promocode.item_promocode_value.text.toString()
            )
        }
    }

    fun setPromocodeType(promocode: String?) {
        setPrizeType(PrizeType.PROMOCODE)
        prize_promocode.you_prize_promocode_promocode.text = promocode
    }

    /**
     * Each value matches one section and is only compared in setPrizeType.
     */
    enum class PrizeType {
        PROMOCODE,
        IMAGE,
        URL,
        GAME_PROMOCODE
    }
}
