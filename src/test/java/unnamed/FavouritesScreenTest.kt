package unnamed

import android.app.Application
import android.content.Context
import com.redmadrobot.data.network.request.auth.SendVerificationCodeRequest
import com.redmadrobot.data.network.request.auth.VerifyPhoneRequest
import com.redmadrobot.data.network.request.user.UserProfileData
import com.redmadrobot.domain.model.user.Sex
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInRunner
import server.StandInServer

/** Favourites screen: the offers a user marked, by tab, against the stand-in server. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class FavouritesScreenTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("favourites-test", Context.MODE_PRIVATE)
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
    fun markedOffersFillTheActiveTabAndTheTabsReceiveThem() {
        registerUser("+79990000041")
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
