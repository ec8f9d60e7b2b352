package com.redmadrobot.domain.model.offer.wrapper

import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.wrapper.DataWithErrorWrapper

/**
 * One page of offers, as the offer paginators take it.
 */
class OffersWrapper(
    override val data: List<Offer>,
    override val error: Throwable? = null,
    private val hasNext: Boolean
) : DataWithErrorWrapper<Offer> {
    override fun hasNext(): Boolean = hasNext
}
