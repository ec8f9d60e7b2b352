/*
 * Runs against the server through StandInRunner in two ways. The first test builds a
 * FavouritesHolder over a FavouritesRepository by hand, adds two offers and checks the state
 * FavouritesViewModel2 reaches with same-thread schedulers. The second signs in through the app's
 * component, shows FavouritesFragment and takes both hearts off until the empty stub shows.
 */
package unnamed

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        // Both offers are added for the registered user and awaited, so the view model built
        // afterwards loads both of them.
        favourites.favouritesRepository.addFavourite("o1").blockingAwait()
        favourites.favouritesRepository.addFavourite("o3").blockingAwait()

        val screen = FavouritesViewModel2(sameThread, favourites, ScreenResultRouter(), context)

        // The state is read right after construction: with same-thread schedulers the load has
        // already finished, and the completed tab is finished with nothing in it.
        val state = screen.currentState
        assertEquals(listOf("o1", "o3"), state.active.items.map { it.id })
        assertTrue(state.active.isLoaded)
        assertTrue(state.completed.isFinished)
        assertTrue(state.completed.items.isEmpty())

        // What the screen hands its tabs on a content render reaches the tabs' flows.
        screen.tabsMediator.listener.onActiveTabData(screen.tabsState.active.currentData())
        assertEquals(listOf("o1", "o3"), favourites.getActiveOffersFlow().blockingFirst().data.map { it.id })
    }

    @Test
    fun `a favourite's heart taken off removes it from the list, and the last one leaves the empty stub`() {
        // Injector gets the application context before the component is taken from its holder.
        val component = Injector.apply { context = RuntimeEnvironment.getApplication() }.componentHolder.get() as AppComponent
        component.signInOnStandIn("+79990000042")
        listOf("o1", "o3").forEach { component.favouritesHolder.favouritesRepository.addFavourite(it).blockingAwait() }
        val activity = Robolectric.buildActivity(GameTestActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FavouritesFragment()).commitNow()
        fun list() = activity.findViewById<RecyclerView>(R.id.fragment_favourites_tab_recycler)
        // Only laid-out children of the RecyclerView that carry a heart button count as rows.
        fun rows() = list()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
            .filter { it.findViewById<View>(R.id.favorite_btn) != null }

        awaitOnMain("both favourites") { rows().size == 2 }
        // Taking the first heart off must leave one row. Taking off the last leaves the empty stub
        // showing the active tab's empty header.
        rows().first().findViewById<View>(R.id.favorite_btn).performClick()
        awaitOnMain("one favourite left") { rows().size == 1 }
        rows().single().findViewById<View>(R.id.favorite_btn).performClick()
        awaitOnMain("the empty stub") { activity.findViewById<View>(R.id.fragment_favourites_tab_empty_stub)?.visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.tabs_active_empty_header), activity.findViewById<TextView>(R.id.favourites_stub_title).text.toString())
        assertTrue(rows().isEmpty())
    }
}
