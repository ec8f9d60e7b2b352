/*
 * A titled offer list with its button flag and the filters behind it.
 */
package com.redmadrobot.domain.model.digest

import com.redmadrobot.domain.model.offer.Offer

data class DigestSection(
    val title: String,
    val content: List<Offer>,
    val hasAllOffersButton: Boolean,
    val digestFilters: DigestFilters
)
