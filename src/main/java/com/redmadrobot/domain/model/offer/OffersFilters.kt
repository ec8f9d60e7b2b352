/*
 * Holds an offer search filter selection, where every default value means unfiltered.
 */
package com.redmadrobot.domain.model.offer

data class OffersFilters(
	val companyIds: List<String> = emptyList(),
	val categoryIds: List<Int> = emptyList(),
	val excludeOfferIds: List<String> = emptyList(),
	val isPersonal: Boolean? = null,
	val specialConditionsType: List<SpecialConditionsType> = emptyList(),
	val offerType: List<OfferType> = emptyList(),
	val cardType: CardType = CardType.ALL,
	val openNow: Boolean? = null,
	val open24x7: Boolean? = null,
	val offerOrder: OfferOrder? = null,
	val areFiltersChanged: Boolean = false
) {

	fun getFiltersCount(): Int {
		// Counts only categories, offer types and a card type other than ALL, so two categories
		// and one offer type give 3.
		return categoryIds.size + offerType.size + (if (cardType != CardType.ALL) 1 else 0)
	}

	/**
	 * Default means equal to a blank instance, whatever areFiltersChanged holds.
	 */
	fun isDefault(): Boolean = this == OffersFilters() || this == OffersFilters(areFiltersChanged = true)
}
