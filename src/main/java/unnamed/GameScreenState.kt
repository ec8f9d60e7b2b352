/*
 * Closed set of game screen states: loading, a failure with its throwable, loaded main-screen
 * data, or an empty state carrying game info.
 */
package unnamed

import com.redmadrobot.domain.model.companies.GameMainScreenData
import com.redmadrobot.domain.model.gamification.GameInfo

sealed class GameScreenState{
    object Loading : GameScreenState()
    class Error(val error: Throwable) : GameScreenState()
    data class Content(val mainScreenData: GameMainScreenData) : GameScreenState()
    data class Empty(val gameInfo: GameInfo) : GameScreenState()
}
