/*
 * Holds an offer's start date, end date and disclaimer text; of copies these from an Offer and
 * uses an empty disclaimer when rules is null.
 */
package com.redmadrobot.domain.model.offer

import org.joda.time.DateTime

data class OfferRules(
    val startDate: DateTime,
    val endDate: DateTime,
    val disclaimer: String
) {
    companion object {
        fun of(offer: Offer): OfferRules =
            OfferRules(
                startDate = offer.startDate,
                endDate = offer.endDate,
                disclaimer = offer.rules ?: ""
            )
    }
}
