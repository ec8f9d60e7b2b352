package unnamed

import android.content.Context
import android.os.Looper
import com.redmadrobot.data.network.request.auth.SendVerificationCodeRequest
import com.redmadrobot.data.network.request.auth.VerifyPhoneRequest
import com.redmadrobot.data.network.request.user.UserProfileData
import com.redmadrobot.domain.model.user.Sex
import io.reactivex.schedulers.Schedulers
import java.security.cert.CertificateFactory
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The app's network parts against the stand-in server, and a user registered there by SMS code. */
class StandInUser(val context: Context, prefsName: String) {
    private val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    val appPreferences = AppPreferences(prefs)
    private val moshiFactory = MoshiFactory()
    private val inMemoryStorage = InMemoryStorage()
    private val signatureHelper = SignatureHelper()
    val serverConfig = ServerConfigStore(appPreferences, PreferencesStore(prefs))
    private val deviceInfo = DeviceInfoProvider(
        { text -> signatureHelper.computeSha256(text.toByteArray()) }, DeviceIdProvider(context), signatureHelper::createDigitalSignature
    )
    val retrofit = RetrofitFactory(moshiFactory, HttpClientFactory(
        InterceptorFactory(context, deviceInfo, { null }, inMemoryStorage, ServerErrorConverter(moshiFactory)).getInterceptors(),
        null, PinningTrustManager(serverConfig, BooleanFlag()), true
    ))
    val sameThread = object : SchedulersProvider {
        override fun io() = Schedulers.trampoline()
        override fun main() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
    }

    fun register(phone: String): StandInUser {
        val authApi = retrofit.createService(AuthApi::class.java, serverConfig.currentServer)
        val sent = authApi.requestVerificationCode("1", SendVerificationCodeRequest(phone, deviceInfo.createDeviceInfo(null), null, null)).blockingGet()
        val verified = authApi.verifyPhone("signature", VerifyPhoneRequest(sent.sessionData, StandInServer.start().lastCode(phone))).blockingGet()
        inMemoryStorage.put("ACCESS_TOKEN_KEY", verified.token)
        val userApi = retrofit.createService(UserApi::class.java, serverConfig.currentServer)
        val registered = userApi.registerProfile(UserProfileData("Иван", Sex.MALE, "1990-05-01", null), userApi.addCard(authApi, "2200001234567891"))
            .blockingGet()
        inMemoryStorage.put("ACCESS_TOKEN_KEY", registered.accessToken)
        return this
    }
}

/** A user registered on the stand-in server by SMS code, signed in through the app graph's network parts. */
internal fun AppComponent.signInOnStandIn(phone: String) {
    if (signInRegistered(phone)) return
    val userApi = retrofitFactory.createService(UserApi::class.java, serverConfigStore.currentServer)
    val cardId = userApi.addCard(retrofitFactory.createService(AuthApi::class.java, serverConfigStore.currentServer), "2200001234567891")
    val registered = userApi.registerProfile(UserProfileData("Иван", Sex.MALE, "1990-05-01", null), cardId).blockingGet()
    inMemoryStorage.put("ACCESS_TOKEN_KEY", registered.accessToken)
}

/** A user of the stand-in's data, signed in by SMS code through the app graph's network parts; false for a new phone. */
internal fun AppComponent.signInRegistered(phone: String): Boolean {
    val authApi = retrofitFactory.createService(AuthApi::class.java, serverConfigStore.currentServer)
    val sent = authApi.requestVerificationCode("1", SendVerificationCodeRequest(phone, deviceInfoProvider.createDeviceInfo(null), null, null)).blockingGet()
    val verified = authApi.verifyPhone("signature", VerifyPhoneRequest(sent.sessionData, StandInServer.start().lastCode(phone))).blockingGet()
    inMemoryStorage.put("ACCESS_TOKEN_KEY", verified.token)
    if (verified.clientExists) {
        val tokens = retrofitFactory.createService(UserApi::class.java, serverConfigStore.currentServer).getAuthByToken().blockingGet()
        inMemoryStorage.put("ACCESS_TOKEN_KEY", tokens.accessToken)
    }
    return verified.clientExists
}

/** Binds a card with this number to the signed-in user, encrypted with the stand-in's cards/cert key as the app encrypts it. */
internal fun AppComponent.bindCardOnStandIn(number: String) {
    val certificate = cardRepository.fetchCardRequestId().blockingGet()
    val key = java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(certificate.byteInputStream()).publicKey
    cardRepository.addCard(CardNumberCipher().encrypt(number, key), "1", false).blockingGet()
}

/** A card added with the sign-up token, encrypted to cards/cert's key as the app does; its id is what profile/register names. */
internal fun UserApi.addCard(authApi: AuthApi, number: String): String {
    val certificate = CertificateFactory.getInstance("X.509").generateCertificate(authApi.getCertificate().blockingGet().byteStream())
    return createCard("1", CardNumberCipher().encrypt(number, certificate.publicKey)).blockingGet().id
}

/** Runs the main looper until [done] holds, up to 200 times 50 ms apart (the stand-in answers on its own threads). */
internal fun awaitOnMain(what: String = "not reached", done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError(what)
}
