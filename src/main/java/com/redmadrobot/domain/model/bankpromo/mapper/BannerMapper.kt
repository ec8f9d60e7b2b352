/*
 * Converts a network banner into the domain Banner. Text and URL fields pass through
 * Utils.normalize, while the colors and the action code are copied unchanged.
 */
package com.redmadrobot.domain.model.bankpromo.mapper

import com.redmadrobot.domain.model.bankpromo.Banner
import com.redmadrobot.domain.model.bankpromo.BannerNet
import unnamed.Utils

object BannerMapper {
    /**
     * Fallback opacity used when the network banner sends none: 20% of the 0–255 alpha range,
     * since 255 × 0.2 = 51.
     */
    const val ALPHA_20_PERCENT_OFF_255 = 51
    fun transform(banner: BannerNet): Banner {
        return Banner(
            title = Utils.normalize(banner.title),
            description = Utils.normalize(banner.description),
            backgroundUrl = Utils.normalize(banner.backgroundUrl),
            link = Utils.normalize(banner.link),
            bgOpacity = banner.bgOpacity ?: ALPHA_20_PERCENT_OFF_255,
            bgColor = banner.bgColor,
            textColor = banner.textColor,
            actionCode = banner.code
        )
    }
}
