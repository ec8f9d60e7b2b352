/*
 * Pairs a list of task offers with an optional loading error and optional hasNext flag.
 */
package com.redmadrobot.domain.model.gamification

import com.redmadrobot.domain.model.wrapper.BaseDataWithErrorWrapper

class TaskOfferWrapper(taskOffers: List<TaskOffer>, loadingError: Throwable? = null, hasNext: Boolean? = null) :
    BaseDataWithErrorWrapper<TaskOffer>(taskOffers, loadingError, hasNext)
