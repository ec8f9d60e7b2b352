package unnamed

import com.redmadrobot.domain.model.gamification.GameInfo

/**
 * State of the game points history: the game info for the toolbar and the history pages loaded so
 * far. isInitial holds only until the first update.
 */
data class GameState2(
    val isInitial: Boolean = true,
    val isLoading: Boolean = true,
    val error: Throwable? = null,
    val gameInfo: GameInfo? = null,
    val isLoaded: Boolean = false,
    val isEmpty: Boolean = false,
    val isLoadingMore: Boolean = false,
    val loadMoreError: Throwable? = null,
    val items: List<Item<*>> = emptyList(),
    val isFinished: Boolean = false,
    val isContentVisible: Boolean = false,
    val isProgressVisible: Boolean = false,
    val isRefreshing: Boolean = false
)

typealias GameHistoryViewState = GameState2
