/*
 * Bundles a company with its offers and shop page; no Moshi adapter is generated for it.
 */
package com.redmadrobot.domain.model.companies

import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.shop.ShopPage

data class CompanyDetailsInfo(
    val company: Company,
    val offers: List<Offer>,
    val shopPage: ShopPage
)
