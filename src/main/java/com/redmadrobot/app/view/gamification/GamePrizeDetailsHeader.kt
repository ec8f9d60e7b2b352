/*
 * Header view for a prize's details that inflates its own layout and lets the caller tint the
 * background image and load the foreground image from a URL. A null colour or URL is ignored and
 * leaves the current appearance unchanged.
 */
package com.redmadrobot.app.view.gamification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import unnamed.R
import unnamed.setImageFromUrl

class GamePrizeDetailsHeader(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_game_prize_details_header, this, true)
    }

    fun setBackground(bgColor: Int?) {
        if (bgColor != null) {
            findViewById<ShapeableImageView>(R.id.view_game_prize_details_header_image_bg)
                .setColorFilter(bgColor)
        }
    }

    fun setBackgroundImage(url: String?) {
        if (url != null) {
            findViewById<ImageView>(R.id.view_game_prize_details_header_image).also {
                // Passes ic_game_prize_image_stub to the image helper along with the URL.
                it.setImageFromUrl(
                    url,
                    R.drawable.ic_game_prize_image_stub
                )
            }
        }
    }
}
