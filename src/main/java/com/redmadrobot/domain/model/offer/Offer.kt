/*
 * Holds one offer as decoded from JSON by a Moshi-generated adapter, nesting its category,
 * company, conditions, suspensions and optional prize parameters alongside dates, flags and
 * display texts.
 */
package com.redmadrobot.domain.model.offer

import com.redmadrobot.domain.model.companies.Company
import com.redmadrobot.domain.model.prizes.PrizeParameters
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * With the generated adapter, a missing or null value for a non-null property such as id, name,
 * startDate, endDate, category, company, offerType, favorite, personal or prizePromo makes
 * decoding fail, while nullable properties just stay null.
 */
@JsonClass(generateAdapter = true)
data class Offer(val id: String,
                      val agreement: Agreement?,
                      val announcementDate: DateTime?,
                      val cashbackAmount: String?,
                      val category: OfferCategory,
                      val company: Company,
                      val conditions: List<OfferCondition>?,
                      val backgroundUrl: String?,
                      val name: String,
                      val promoRulesUrl: String?,
                      val rules: String?,
                      val startDate: DateTime,
                      val endDate: DateTime,
                      val suspends: List<OfferSuspend>?,
                      val textConditions: String?,
                      val specialConditionsType: SpecialConditionsType?,
                      val ageConditionsText: String?,
                      val status: OfferStatus?,
                      val daysToEnd: Int?,
                      val offerType: OfferType,
                      val favorite: Boolean,
                      val showParticipateInAction: Boolean?,
                      val personal: Boolean,
                      val prizePromo: Boolean,
                      val prizeParameters: PrizeParameters?)
