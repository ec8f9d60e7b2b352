/*
 * A titled link with a type, parsed by a Moshi-generated adapter, plus three sample instances that
 * share one address.
 */
package com.redmadrobot.domain.model.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Url(
    val title: String,
    val url: String,
    val type: UrlType,
) {
    enum class UrlType {
        @Json(name = "offer") OFFER,
        @Json(name = "license") LICENSE,
        @Json(name = "pdnPolicy") PDN_POLICY,
    }

    companion object {
        const val URL = "https://loyalty.example/"
        /**
         * Each sample title marks one span between dollar signs, and the last two titles begin
         * with a comma.
         */
        val mockOffer = Url("Нажав кнопку \"Далее\", я выражаю согласие на обработку моих персональных данных в соответствии с \$Политикой\$",  URL, UrlType.OFFER)

        val mockPdnPolicy = Url(", ознакомился с \$Правилами\$ и принимаю все условия",  URL, UrlType.PDN_POLICY)

        val mockLicense = Url(", принимаю условия \$Лицензионного соглашения\$",  URL, UrlType.LICENSE)
    }
}
