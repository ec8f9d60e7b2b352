package unnamed

import com.jakewharton.rxrelay2.BehaviorRelay
import com.redmadrobot.domain.model.gamification.TabData
import io.reactivex.Observable

/**
 * The state of the game tab shown, as its page reports it; the latest one is replayed.
 */
class GameTabsSource {

    private val tabs = BehaviorRelay.create<TabData>()

    fun getTabs(): Observable<TabData> = tabs

    fun setTabs(tabData: TabData) {
        tabs.accept(tabData)
    }
}
