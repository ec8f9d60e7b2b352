/*
 * Prize record read by a Moshi-generated adapter; rewardingDateTime needs a DateTime adapter such
 * as DateTimeAdapter. Being Serializable, it requires its nested condition and definition to be
 * Serializable as well.
 */
package com.redmadrobot.domain.model.prizes

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Prize(
    val companyId: String,
    val offerId: String,
    val offerName: String,
    val mobileLogo: String?,
    val rewardingDateTime: DateTime,
    val name: String,
    val definition: PrizeDefinition,
    val conditions: PrizeCondition,
    val url: String?,
    val imageUrl: String?,
    val code: String?,
    val periodDefinition: String?,
    val active: Boolean
) : Serializable
