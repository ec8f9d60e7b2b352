package unnamed

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInRunner

/** Favourites screen: the offers a user marked, by tab, against the stand-in server. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class FavouritesScreenTest {
    private val user = StandInUser(RuntimeEnvironment.getApplication(), "favourites-test")
    private val context = user.context
    private val serverConfig = user.serverConfig
    private val retrofit = user.retrofit
    private val sameThread = user.sameThread

    @Test
    fun markedOffersFillTheActiveTabAndTheTabsReceiveThem() {
        user.register("+79990000041")
        val favourites = FavouritesHolder(FavouritesRepository(AuthZoneApiProvider(serverConfig.currentServer, retrofit)))
        favourites.favouritesRepository.addFavourite("o1").blockingAwait()
        favourites.favouritesRepository.addFavourite("o3").blockingAwait()

        val screen = FavouritesViewModel2(sameThread, favourites, ScreenResultRouter(), context)

        val state = screen.currentState
        assertEquals(listOf("o1", "o3"), state.active.items.map { it.id })
        assertTrue(state.active.isLoaded)
        assertTrue(state.completed.isFinished)
        assertTrue(state.completed.items.isEmpty())

        // What the screen hands its tabs on a content render reaches the tabs' flows.
        screen.tabsMediator.listener.onActiveTabData(screen.tabsState.active.currentData())
        assertEquals(listOf("o1", "o3"), favourites.getActiveOffersFlow().blockingFirst().data.map { it.id })
    }
}
