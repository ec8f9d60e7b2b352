/*
 * Bundles game info with lists of prize and task offers, plus a total count for each list stored
 * separately.
 */
package com.redmadrobot.domain.model.companies

import com.redmadrobot.domain.model.gamification.GameInfo
import com.redmadrobot.domain.model.gamification.TaskOffer
import com.redmadrobot.domain.model.gamification.prize.PrizeOffer

data class GameMainScreenData(
    val gameInfo: GameInfo,
    val prizeList: List<PrizeOffer>,
    val prizeTotalCount: Int,
    val taskList: List<TaskOffer>,
    val taskTotalCount: Int
) {
    /**
     * Checks only the two lists and ignores both total counts.
     */
    val isEmpty: Boolean get() = prizeList.isEmpty() && taskList.isEmpty()
}
