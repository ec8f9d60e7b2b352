/*
 * Combines a GameInfo with one page of tasks and one page of prizes into GameMainScreenData, as an
 * RxJava Function3 for merging three sources.
 */
package unnamed

import com.redmadrobot.domain.model.companies.GameMainScreenData
import com.redmadrobot.domain.model.gamification.GameInfo
import com.redmadrobot.domain.model.gamification.GameTaskOfferPage
import com.redmadrobot.domain.model.gamification.prize.GamePrizeOfferPage
import io.reactivex.functions.Function3

object GameMainScreenDataCombiner : Function3<GameInfo, GameTaskOfferPage, GamePrizeOfferPage, GameMainScreenData> {

    override fun apply(info: GameInfo, taskPage: GameTaskOfferPage, prizePage: GamePrizeOfferPage): GameMainScreenData {
        // At most 8 items of each kind are kept for the screen.
        val tasks = taskPage.content.take(8)
        val prizes = prizePage.content.take(8)
        // Without totalElements the count falls back to the truncated size, so 12 tasks with a
        // null total give 8.
        val tasksTotalCount = taskPage.totalElements?.toInt() ?: tasks.size
        val prizesTotalCount = prizePage.totalElements?.toInt() ?: prizes.size
        return GameMainScreenData(
                info,
                prizes,
                prizesTotalCount,
                tasks,
                tasksTotalCount
        )
    }
}
