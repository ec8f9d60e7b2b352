/*
 * Builds the offer view models through their factories on the app graph, signs a user in through
 * AppComponent, and polls their LiveData with await until the wanted state appears. The first test
 * follows one offer from its details through favourites, participation, its group, the partner
 * card and addresses. The second checks the layout of PrizeInfoView and then that a prize is
 * handed out only once.
 */
package unnamed

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import com.redmadrobot.app.view.PrizeInfoView
import com.redmadrobot.domain.model.offer.OfferDetailsPrizeButtonState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInRunner
import unnamed.OfferDetailsViewState.OfferDetailsState.LoadedState

/** An offer's details against the stand-in: activation, participation leading to its group, partner and addresses. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class OfferDetailsTest {
    /**
     * A getter: each use sets Injector's context before reading the component, so it is set
     * whichever line reads it first.
     */
    private val component get() = Injector.apply { context = RuntimeEnvironment.getApplication() }.componentHolder.get() as AppComponent

    @Test
    fun `an activated offer of a group leads to its group, with the partner's card and addresses`() {
        component.signInOnStandIn("+79990000063")
        val details = OfferDetailsViewModel.Factory("o4", false).create(OfferDetailsViewModel::class.java)
        // await returns the first non-null value, here the state already cast to LoadedState.
        val loaded = await { details.detailsState.value?.details as? LoadedState }
        assertEquals("Кофейня", loaded.companyName)
        assertEquals(listOf("o1"), loaded.offers?.map { it.id })

        // A separate favourites view model is then built and must list o4 as its only active
        // favourite.
        details.toggleFavourite("o4", true)
        val favourites = FavouritesViewModel2.Factory().create(FavouritesViewModel2::class.java)
        await { favourites.currentState.active.items.map { it.id }.takeIf { it == listOf("o4") } }

        // o4 belongs to o1's group, so participating routes to parent o1 instead of joining in
        // place.
        details.onParticipateClick()
        val route = await { details.events.value as? OfferRouteState.OfferRoute }
        assertEquals("o1", route.parentId)
        val group = OffersGroupViewModel.Factory(route.parentId).create(OffersGroupViewModel::class.java)
        assertEquals("Кешбэк 10% на кофе", await { group.state.value as? OfferState.ContentState }.parentOffer.name)
        assertTrue(await { group.paginatorState.value as? OffersGroupListViewState.Success }.offers.any { it.id == "o4" })
        group.onActivateClicked()  // joins every offer of the group: it reloads joined
        // takeUnless yields null while the parent is still not activated, so this waits for the
        // reload after joining.
        await { (group.state.value as? OfferState.ContentState)?.parentOffer?.takeUnless { it.isNotActivated() } }

        val partner = CompanyDetailsViewModel.ViewModelFactory(loaded.company.id).create(CompanyDetailsViewModel::class.java)
        val card = await { (partner.viewState.value?.status as? CompanyDetailsViewState.Status.Content)?.info }
        // The partner card lists both offers of the group, o1 and o4.
        assertEquals(listOf("o1", "o4"), card.offers.map { it.id })
        val addresses = ShopsViewModel2.ShopsViewModelFactory(null, "o4").create(ShopsViewModel2::class.java)
        // Waits for a non-empty list, since the first value may be empty before loading ends.
        assertEquals(listOf("ул. Тверская, 1"), await { addresses.details.value?.data?.takeIf { it.isNotEmpty() } }.map { it.location })
    }

    @Test
    fun `a prize offer's button shows without a prize error, and the prize is given once`() {
        // the details hide the error card when there is no prize error: the button must stay in sight
        val prizeView = PrizeInfoView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar), null)
        // With the error card gone, the button and every ancestor up to the root must be VISIBLE,
        // so the button does not sit inside the error card.
        prizeView.findViewById<View>(R.id.item_momentary_prize_error_card).makeGone()
        val button = prizeView.findViewById<View>(R.id.item_momentary_prize_error_progress_button)
        // generateSequence climbs from the button through its parents and stops at the first
        // parent that is not a View.
        assertTrue(generateSequence(button) { it.parent as? View }.all { it.visibility == View.VISIBLE })

        component.signInOnStandIn("+79990000064")
        val details = OfferDetailsViewModel.Factory("o2", false).create(OfferDetailsViewModel::class.java)
        await { details.detailsState.value?.details as? LoadedState }
        // The first request must succeed with the prize of o2; the second must end in Error.
        details.requestPrize()
        assertEquals("o2", await { details.prizeButtonStateLive.value as? OfferDetailsPrizeButtonState.Success }.prize.offerId)
        details.requestPrize()
        await { details.prizeButtonStateLive.value as? OfferDetailsPrizeButtonState.Error }
    }

    /**
     * Up to 200 polls of 50 ms, about 10 s; returns the first non-null value, or fails.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not reached")
    }
}
