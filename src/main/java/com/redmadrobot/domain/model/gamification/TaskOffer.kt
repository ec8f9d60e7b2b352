/*
 * Immutable task offer read from JSON by a Moshi-generated adapter, since generateAdapter is true.
 * id, startDate, endDate and performed must be present; progress, target and targetType are
 * nullable but have no defaults.
 */
package com.redmadrobot.domain.model.gamification

import com.redmadrobot.domain.model.companies.Company
import com.redmadrobot.domain.model.offer.OfferCondition
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class TaskOffer(
    val id: String,
    val company: Company? = null,
    val reward: String? = null,
    val description: String? = null,
    val startDate: DateTime,
    val endDate: DateTime,
    val status: OfferStatus? = null,
    val conditions: List<OfferCondition>? = null,
    val textConditions: String? = null,
    val promoRulesUrl: String? = null,
    val rules: String? = null,
    val offline: Boolean? = null,
    val performed: Boolean,
    val progress: Int?,
    val target: Int?,
    val targetType: TargetType?
){

    /**
     * A null status gives false, as do all statuses other than ACTIVE and CREATED.
     */
    val isActiveStatus: Boolean get() = status == OfferStatus.ACTIVE || status == OfferStatus.CREATED

}
