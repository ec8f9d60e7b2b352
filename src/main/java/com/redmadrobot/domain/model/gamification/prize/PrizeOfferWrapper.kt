/*
 * Bundles prize offers with an optional loading error and an optional hasNext flag, passing all
 * three to BaseDataWithErrorWrapper.
 */
package com.redmadrobot.domain.model.gamification.prize

import com.redmadrobot.domain.model.wrapper.BaseDataWithErrorWrapper

class PrizeOfferWrapper(prizeOffers: List<PrizeOffer>,
                        loadingError: Throwable? = null,
                        hasNext: Boolean? = null
) : BaseDataWithErrorWrapper<PrizeOffer>(prizeOffers, loadingError, hasNext)
