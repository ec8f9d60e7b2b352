package unnamed

import com.redmadrobot.domain.model.gamification.GameInfo
import com.redmadrobot.domain.model.gamification.TabData

/**
 * State of a game screen with tabs: the game info request and the state its shown tab reports.
 * shouldSkipRender marks a state the screen leaves unrendered.
 */
data class GameViewState(
    val isLoading: Boolean = true,
    val shouldSkipRender: Boolean = false,
    val stateResult: GameInfoResult = GameInfoResult(),
    val effectsResult: TabData = TabData()
) {
    data class GameInfoResult(
        val isRequested: Boolean = false,
        val error: Throwable? = null,
        val state: GameInfo? = null
    )
}
