package unnamed

import android.app.Application
import android.content.Context
import com.redmadrobot.data.network.request.auth.SendVerificationCodeRequest
import com.redmadrobot.data.network.request.auth.VerifyPhoneRequest
import com.redmadrobot.data.network.request.user.UserProfileData
import com.redmadrobot.domain.model.user.Sex
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInRunner
import server.StandInServer

/** Game prize shop: a prize's details, its purchase with points through the confirmation, against the stand-in server. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class GamePrizePurchaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("game-test", Context.MODE_PRIVATE)
    private val appPreferences = AppPreferences(prefs)
    private val moshiFactory = MoshiFactory()
    private val inMemoryStorage = InMemoryStorage()
    private val signatureHelper = SignatureHelper()
    private val serverConfig = ServerConfigStore(appPreferences, PreferencesStore(prefs))
    private val deviceInfo = DeviceInfoProvider(
        { text -> signatureHelper.computeSha256(text.toByteArray()) }, DeviceIdProvider(context), signatureHelper::createDigitalSignature
    )
    private val retrofit = RetrofitFactory(moshiFactory, HttpClientFactory(
        InterceptorFactory(context, deviceInfo, { null }, inMemoryStorage, ServerErrorConverter(moshiFactory)).getInterceptors(),
        null, PinningTrustManager(serverConfig, BooleanFlag()), true
    ))
    private val sameThread = object : SchedulersProvider {
        override fun io() = Schedulers.trampoline()
        override fun main() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
    }

    private fun registerUser(phone: String) {
        val authApi = retrofit.createService(AuthApi::class.java, serverConfig.currentServer)
        val sent = authApi.requestVerificationCode("1", SendVerificationCodeRequest(phone, deviceInfo.createDeviceInfo(null), null, null)).blockingGet()
        val verified = authApi.verifyPhone("signature", VerifyPhoneRequest(sent.sessionData, StandInServer.start().lastCode(phone))).blockingGet()
        inMemoryStorage.put("ACCESS_TOKEN_KEY", verified.token)
        val registered = retrofit.createService(UserApi::class.java, serverConfig.currentServer)
            .registerProfile(UserProfileData("Иван", Sex.MALE, "1990-05-01", null), "card-1").blockingGet()
        inMemoryStorage.put("ACCESS_TOKEN_KEY", registered.accessToken)
    }

    @Test
    fun prizeBoughtWithPointsShowsAsObtainedAndCannotBeBoughtTwice() {
        registerUser("+79990000031")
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
