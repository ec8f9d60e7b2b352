/*
 * Holds one prize offer, the element type of a page's content list. Only id, both dates, obtained
 * and price are non-null; every other field may be null.
 */
package com.redmadrobot.domain.model.gamification.prize

import com.redmadrobot.domain.model.companies.Company
import com.redmadrobot.domain.model.offer.OfferCondition
import com.redmadrobot.domain.model.offer.OfferStatus
import com.redmadrobot.domain.model.prizes.Prize
import com.redmadrobot.domain.utils.HexColor
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * With generateAdapter set to true, Moshi builds this class's adapter from the constructor
 * parameters, so each property name is also its JSON key.
 */
@JsonClass(generateAdapter = true)
data class PrizeOffer(
        val id: String,
        val company: Company?,
        val reward: String?,
        val description: String?,
        val startDate: DateTime,
        val endDate: DateTime,
        val status: OfferStatus?,

        val conditions: List<OfferCondition>?,
        val textConditions: String?,
        val promoRulesUrl: String?,
        val rules: String?,
        val offline: Boolean?,

        val obtained: Boolean,

        // UI stuff
        val backgroundImage: String?,
        @HexColor
        val backgroundColor: Int?,

        val price: Int,

        val type: PrizeOfferType?,

        val prize: Prize?
)
