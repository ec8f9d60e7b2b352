/*
 * Legal details of a company subdivision, parsed by Moshi; only legalName is required, and
 * joinedOfferDate is a Joda-Time value.
 */
package com.redmadrobot.domain.model.companies

import org.joda.time.DateTime

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanySubdivision(
    val legalName: String,
    val ogrn: String?,
    val legalAddress: String?,
    val callCenterPhone: String?,
    val joinedOfferDate: DateTime?
)
