/*
 * Holds one banner's text, image URL, link, opacity, optional colors and optional action code.
 */
package com.redmadrobot.domain.model.bankpromo

data class Banner(
    val title: String,
    val description: String,
    val backgroundUrl: String,
    val link: String,
    val bgOpacity: Int,
    val bgColor: Int?,
    val textColor: Int?,
    val actionCode: BannerActionCode?,
)
