/*
 * Each test signs a user in on the StandInServer through the app component, builds the catalog or
 * search view model straight from its factory, and waits on the main looper with awaitOnMain until
 * the state holds the expected data. The catalog test checks the categories, the personal offers
 * and the old-data flag, then filters to one category and loads a second page. The search test
 * sets a query and restarts the paginator for each word.
 */
package unnamed

import android.app.Application
import com.redmadrobot.domain.model.offer.OffersFilters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Router
import server.StandInRunner

/** Catalog tab and search against the stand-in server, through the view models the app graph builds. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class OffersCatalogTest {
    /**
     * This is a getter, so each use sets Injector's context to the current Robolectric application
     * before taking the component from its holder; the cast fails if the holder gives another
     * type.
     */
    private val component get() = Injector.apply { context = RuntimeEnvironment.getApplication() }.componentHolder.get() as AppComponent

    @Test
    fun `the catalog shows the categories and one category's offers over two pages`() {
        component.signInOnStandIn("+79990000081")
        val catalog = OffersViewModel.OffersViewModelFactory(Router()).create(OffersViewModel::class.java)

        // Both lists load asynchronously, so asserting before they are non-empty would read the
        // initial empty state.
        awaitOnMain { catalog.currentState.categoriesState.data.isNotEmpty() && catalog.currentState.offersState.data.isNotEmpty() }
        assertEquals(listOf("Рестораны", "Путешествия", "Магазины"), catalog.currentState.categoriesState.data.map { it.name })
        assertEquals(listOf("o3"), catalog.currentState.personalOffersState.data.map { it.id })
        // The screen renders the list once: showing it marks it old data until the pages change.
        catalog.showOffers(catalog.currentState.offersState.data, {}, true, false)
        assertTrue(catalog.currentState.offersState.isOldData)

        // Setting the filter on the use case the view model holds is what reloads the list; the
        // wait below expects a full first page of 20 offers, all in category 1.
        catalog.offerUseCase.setFilters(OffersFilters(categoryIds = listOf(1)))
        awaitOnMain { catalog.currentState.offersState.data.let { page -> page.size == 20 && page.all { it.category.id == 1 } } }
        // The next page is appended to the same list: the 20 first-page offers plus 2 more make
        // 22, so this category has 22 offers over two pages.
        catalog.paginator.state.loadNextPage()
        awaitOnMain { catalog.currentState.offersState.data.size == 22 }
    }

    @Test
    fun `a search word finds its offers and a word with no match shows the empty state`() {
        component.signInOnStandIn("+79990000082")
        val search = SearchOffersViewModel.SearchOffersViewModelFactory().create(SearchOffersViewModel::class.java)

        search.query = "кофе"
        // Setting query alone does not search; restart makes the paginator load its first page
        // with the new word.
        search.paginator.state.restart()
        awaitOnMain { search.state.value is SearchOffersState.Items }
        assertEquals(listOf("o1", "o4"), (search.state.value as SearchOffersState.Items).items.map { it.id })

        search.query = "такси"
        search.paginator.state.restart()
        // Empty is compared with ==, so it must be a single equal value rather than an Items state
        // with no items.
        awaitOnMain { search.state.value == SearchOffersState.Empty }
    }
}
