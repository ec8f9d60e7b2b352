/*
 * Pairs a company with one offer; Moshi generates its JSON adapter.
 */
package com.redmadrobot.domain.model.companies

import com.redmadrobot.domain.model.offer.Offer
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturedCompany(
        val company: Company,
        val offer: Offer
)
