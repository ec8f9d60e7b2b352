/*
 * Carries a list of game operations plus an optional loading error and optional has-next flag, all
 * passed unchanged to the base wrapper.
 */
package com.redmadrobot.domain.model.gamification

import com.redmadrobot.domain.model.wrapper.BaseDataWithErrorWrapper

class GameOperationWrapper(
    gameOperations: List<GameOperation>,
    loadingError: Throwable? = null,
    hasNext: Boolean? = null
) : BaseDataWithErrorWrapper<GameOperation>(gameOperations, loadingError, hasNext)
