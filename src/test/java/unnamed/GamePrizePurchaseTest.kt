/*
 * Drives the game's prize purchase and points history through view models built by hand on one
 * GameInfoSource, so every view model in a test reads the same server account. Each test registers
 * its own phone and builds AuthZoneApiProvider, GameRepository and RegionRepositoryImpl into that
 * GameInfoSource. PrizePurchaseAction, run against a confirmation fragment's GameViewModel, makes
 * the purchase, and the other view models are then read for the new balance and prize state. The
 * numbers follow from an account of 500 points: gp1 at 300 leaves 200, and gp2 at 1000 is more
 * than that.
 */
package unnamed

import android.app.Application
import com.redmadrobot.data.network.exception.MessageServerException
import com.redmadrobot.domain.model.gamification.prize.PrizeType
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInRunner

/**
 * Game prize shop: a prize's details, its purchase with points through the confirmation (the game's main screen shows
 * the points left), a dearer prize refused; the points history; against the stand-in server.
 */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class GamePrizePurchaseTest {
    /**
     * One StandInUser per test instance; the fields below are its parts, and each view model the
     * tests build gets them. sameThread is passed as their threading argument, and the assertions
     * read state right after each call without waiting.
     */
    private val user = StandInUser(RuntimeEnvironment.getApplication(), "game-test")
    private val context = user.context
    private val serverConfig = user.serverConfig
    private val retrofit = user.retrofit
    private val appPreferences = user.appPreferences
    private val sameThread = user.sameThread

    @Test
    fun prizeBoughtWithPointsShowsAsObtainedAndCannotBeBoughtTwice() {
        // Each test registers a different phone, so the two tests' accounts and balances never
        // mix.
        user.register("+79990000031")
        val apiProvider = AuthZoneApiProvider(serverConfig.currentServer, retrofit)
        val gameUseCase = GameInfoSource(GameRepository(apiProvider), RegionRepositoryImpl(apiProvider, appPreferences))
        // The details, main and shop view models are all created before the purchase, so the
        // checks after it show that they update rather than load fresh.
        val details = GamePrizeDetailsViewModel("gp1", sameThread, context, gameUseCase, ScreenResultRouter(), PushSettingsController(FeedPushStore()))
        val main = GameMainViewModel(sameThread, gameUseCase, ScreenResultRouter())
        val shop = GameViewModel2(sameThread, gameUseCase, ScreenResultRouter())

        val before = details.currentState as PrizeState.Details
        assertFalse(before.offer.obtained)
        assertTrue(before.participantButtonState.isVisible)
        assertEquals(300, before.participantButtonState.numberArg)

        // The fragment is never shown: its viewModel is set directly and the purchase action
        // drives it.
        val confirmation = GamePrizeConfirmationDialogFragment().apply { viewModel = GameViewModel(sameThread, gameUseCase) }
        // Prize gp1 at price "300" from 500 points leaves the 200 checked below.
        PrizePurchaseAction(confirmation, "gp1", "c1", "300").invoke()

        assertEquals(GamePrizeState.Done, confirmation.viewModel.currentState)
        // The details view model is told of the purchase with the balance left, 200.
        assertEquals(OfferEvent.Bought(200), details.currentData)
        // the shop's tabs render their state's points on a switch
        assertEquals(200, shop.currentState.stateResult.state!!.balance)
        val after = details.currentState as PrizeState.Details
        assertTrue(after.offer.obtained)
        assertFalse(after.participantButtonState.isVisible)
        assertTrue(after.textHint.toString().isNotEmpty())

        // A second purchase of the same prize ends in Error, and the main screen's balance stays
        // 200, so nothing is charged twice.
        PrizePurchaseAction(confirmation, "gp1", "c1", "300").invoke()
        assertTrue(confirmation.viewModel.currentState is GamePrizeState.Error)
        assertEquals(200, (main.viewState.value as GameScreenState.Content).mainScreenData.gameInfo.balance)
        // the prize list's "my prizes" tab holds it
        assertEquals(listOf("gp1"), gameUseCase.getPrizes(PrizeType.OBTAINED, 0, 20).blockingGet().content.map { it.id })

        // gp2 costs 1000, more than the 200 left. The refusal reaches this view model's events as
        // an ErrorState wrapping a MessageServerException with the server's text.
        val dearer = GamePrizeDetailsViewModel("gp2", sameThread, context, gameUseCase, ScreenResultRouter(), PushSettingsController(FeedPushStore()))
        PrizePurchaseAction(confirmation, "gp2", "c2", "1000").invoke()
        assertEquals("Недостаточно баллов", ((dearer.events.value as ErrorState).error as MessageServerException).errorMessage)
    }

    @Test
    fun `the points history shows a purchase under its month`() {
        user.register("+79990000032")
        val apiProvider = AuthZoneApiProvider(serverConfig.currentServer, retrofit)
        val gameUseCase = GameInfoSource(GameRepository(apiProvider), RegionRepositoryImpl(apiProvider, appPreferences))
        val confirmation = GamePrizeConfirmationDialogFragment().apply { viewModel = GameViewModel(sameThread, gameUseCase) }
        // One purchase of 300 from the 500 welcome points, so the history holds two operations,
        // newest first, and a balance of 200.
        PrizePurchaseAction(confirmation, "gp1", "c1", "300").invoke()

        // Built after the purchase, so its first load already includes it.
        val history = GameHistoryViewModel(sameThread, gameUseCase, ScreenResultRouter(), context)
        val operations = history.currentState.items.filterIsInstance<GameHistoryItem>().map { it.data.operation }
        assertEquals(listOf("Кофе в подарок" to 300, "Приветственные баллы" to 500), operations.map { it.title to it.amount })
        assertEquals(200, history.currentState.gameInfo!!.balance)
        // A month starts at midnight of the server's offset: it stays that month in every time zone of the device.
        assertEquals("май 2021", DateTime.parse("2021-05-01T00:00:00.000+14:00").monthYearFormat())
    }
}
