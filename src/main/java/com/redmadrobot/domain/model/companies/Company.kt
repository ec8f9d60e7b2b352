/*
 * Moshi-parsed company record in which only id and name are required and the other fields may be
 * null.
 */
package com.redmadrobot.domain.model.companies

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Company(
    val id: String,
    val name: String,
    val shortDescription: String?,
    val description: String?,
    val avatarUrl: String?,
    val siteUrl: String?
)
