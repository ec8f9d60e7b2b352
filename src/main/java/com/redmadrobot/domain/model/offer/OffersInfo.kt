/*
 * Bundles one page of offers with the total count and a more-pages flag.
 */
package com.redmadrobot.domain.model.offer

data class OffersInfo(
	val totalOffersCount: Int,
	val offers: List<Offer>,
	val hasNext: Boolean
)
