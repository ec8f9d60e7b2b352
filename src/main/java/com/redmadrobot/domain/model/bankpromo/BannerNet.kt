/*
 * Mirrors the banner JSON with every field nullable; both colors carry the HexColor qualifier, so
 * a qualifier-matched adapter parses them.
 */
package com.redmadrobot.domain.model.bankpromo

import com.redmadrobot.domain.utils.HexColor
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerNet(
    val title: String?,
    val description: String?,
    val backgroundUrl: String?,
    val link: String?,
    val bgOpacity: Int?,
    val code: BannerActionCode?,
    @HexColor val bgColor: Int?,
    @HexColor val textColor: Int?
)
