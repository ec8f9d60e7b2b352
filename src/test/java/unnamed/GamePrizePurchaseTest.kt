package unnamed

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInRunner

/** Game prize shop: a prize's details, its purchase with points through the confirmation, against the stand-in server. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class GamePrizePurchaseTest {
    private val user = StandInUser(RuntimeEnvironment.getApplication(), "game-test")
    private val context = user.context
    private val serverConfig = user.serverConfig
    private val retrofit = user.retrofit
    private val appPreferences = user.appPreferences
    private val sameThread = user.sameThread

    @Test
    fun prizeBoughtWithPointsShowsAsObtainedAndCannotBeBoughtTwice() {
        user.register("+79990000031")
        val apiProvider = AuthZoneApiProvider(serverConfig.currentServer, retrofit)
        val gameUseCase = GameInfoSource(GameRepository(apiProvider), RegionRepositoryImpl(apiProvider, appPreferences))
        val details = GamePrizeDetailsViewModel("gp1", sameThread, context, gameUseCase, ScreenResultRouter(), PushSettingsController(FeedPushStore()))

        val before = details.currentState as PrizeState.Details
        assertFalse(before.offer.obtained)
        assertTrue(before.participantButtonState.isVisible)
        assertEquals(300, before.participantButtonState.numberArg)

        val confirmation = GamePrizeConfirmationDialogFragment().apply { viewModel = GameViewModel(sameThread, gameUseCase) }
        PrizePurchaseAction(confirmation, "gp1", "c1", "300").invoke()

        assertEquals(GamePrizeState.Done, confirmation.viewModel.currentState)
        assertEquals(OfferEvent.Bought(200), details.currentData)
        val after = details.currentState as PrizeState.Details
        assertTrue(after.offer.obtained)
        assertFalse(after.participantButtonState.isVisible)
        assertTrue(after.textHint.toString().isNotEmpty())

        PrizePurchaseAction(confirmation, "gp1", "c1", "300").invoke()
        assertTrue(confirmation.viewModel.currentState is GamePrizeState.Error)
    }
}
