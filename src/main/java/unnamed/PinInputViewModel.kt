/*
 * Drives the PIN entry screen: screen states go to stateLiveData, one-off events go through
 * mutableEvents, and the router changes screens. At creation it starts several streams together:
 * external push links become PushUrlEvents, a biometric cipher is prepared when biometric auth is
 * enabled, and the server certificate fingerprint is saved and added to the current server's pin
 * set. onPinEntered sends the PIN to loginWithPin. onAuthSuccess resets the attempt count and
 * shows Loading, and onAuthorized releases the auth component and makes the main screen the new
 * root. A nested factory injects dependencies from the auth component before it builds the view
 * model.
 */
package unnamed

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.auth.CertificateFingerprint
import com.redmadrobot.domain.model.push.PushScreen
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import org.joda.time.DateTime
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.inject.Inject

class PinInputViewModel(
    internal val schedulersProvider: SchedulersProvider,
    internal val context: Context,
    internal val authUseCase: AuthUseCase,
    private val cashbackUseCase: CashbackLoader,
    private val deepLinkUseCase: PushSettingsController,
    private val certificatePinningRepository: CertificateRepository,
    private val networkConfig: ServerConfigStore,
    internal val refreshTokenUseCase: AuthTokenManager,
    internal val deviceInfoUseCase: DeviceInfoProvider,
    val router: ScreenResultRouter,
    private val authComponent: ComponentHolder<AuthComponent>,
    internal val useFingerprint: Boolean,
    private val authChangeStateUseCase: AuthChangeNotifier
) : BaseScreenViewModel(context.getString(R.string.pin_input_title)) {

    val stateLiveData = MutableLiveData<PinInputState2>()
    val eventLiveData = MutableLiveData<ScheduleState>()

    /**
     * Read once when the view model is built; onAuthSuccess resets the stored count but does not
     * update this field.
     */
    internal var attempts = authUseCase.authRepository.getPinAttemptsLeft()
    /**
     * Built with the creation time, and the same instance goes into every PinInput state this
     * class emits.
     */
    internal val pinState = GreetingProvider(DateTime.now())
    internal var active = true

    init {
        // create push handler for received pushes
        deepLinkUseCase.deepLinkRepository.observeToken()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { pushData ->

                val externalPushHandler = pushData.trim()
                // Only pushes recognised as external become an event and are then reported
                // dismissed; any other payload is ignored and not dismissed.
                if(PushScreen.isExternalPush(externalPushHandler)) {
                    mutableEvents.emit(PushUrlEvent(externalPushHandler))
                    deepLinkUseCase.deepLinkRepository.onPushDismissed()
                }

            }.disposeOnDestroy()

        // fingerprint input logic
        val fingerprintHandler = authUseCase.biometrics.createCipher()
            .toObservable()
            .delay(200, TimeUnit.MILLISECONDS, schedulersProvider.computation(), false)
            .map<PinInputState2> { cipher: Cipher ->
                val fingerprintState = PinInputState2.FingerprintAuth(cipher)
                // postValue is used because this map runs on the computation scheduler given to
                // delay, not on the main thread.
                eventLiveData.postValue(ScheduleState.Unscheduled)
                fingerprintState
            }
            .startWith(PinInputState2.PinInput(pinState, authUseCase.isBiometricAuthEnabled()))
            .observeOn(schedulersProvider.main())

        // Plain PIN-input state used when biometric auth is off; the fingerprint stream instead
        // emits this state first and then, 200 ms later, a FingerprintAuth state holding the
        // cipher.
        val state = Observable.just<PinInputState2>(
            PinInputState2.PinInput(pinState, authUseCase.isBiometricAuthEnabled())
        )

        // The biometric flag is read once here. FingerprintModeMapper picks the stream that
        // stateLiveData follows, and any error, such as a failed cipher creation, goes to
        // onFingerprintError.
        Single.just(authUseCase.isBiometricAuthEnabled())
            .flatMapObservable(FingerprintModeMapper(fingerprintHandler, state))
            .subscribe(stateLiveData::emit, ::onFingerprintError)
            .disposeOnDestroy()

        // On success the fingerprint is stored and added to the current server's pin hash set; a
        // failure is only logged.
        certificatePinningRepository.certificatePinning
            .schedulersIoToMainSingleAlt(schedulersProvider)
            .smartSubscribeSingle(
                onSuccess = { fingerprint: CertificateFingerprint ->
                    certificatePinningRepository.saveCertificate(fingerprint.fingerprint)
                    val serverInfo = networkConfig.currentServer.serverInfo
                    val pinSet = setOf(fingerprint.fingerprint)
                    serverInfo.pinsHashSet.addAll(pinSet)
                },
                onError = { throwable: Throwable, _: String ->
                    Timber.tag("PinInputViewModel").e(throwable)
                },
                context = context
            )
            .disposeOnDestroy()

        authChangeStateUseCase.authChangeStateRepository.isEnabled = false

    }

    /**
     * Chooses between the two prebuilt streams by the biometric flag; neither stream is subscribed
     * until flatMapObservable returns it.
     */
    private class FingerprintModeMapper(
        private val fingerprintObservable: Observable<PinInputState2>,
        private val pinObservable: Observable<PinInputState2>
    ) : Function<Boolean, Observable<PinInputState2>> {
        override fun apply(enabled: Boolean): Observable<PinInputState2> = if (enabled) this.fingerprintObservable else this.pinObservable
    }

    /**
     * Resets through the cleanup repository and falls back to PIN input with biometrics hidden. A
     * message appears only if biometrics are enrolled: the permanent text for
     * KeyPermanentlyInvalidatedException, and the temporary text for any other error.
     */
    internal fun onFingerprintError(throwable: Throwable) {
        Timber.tag("PinInputViewModel").e(throwable)

        authUseCase.cleanupRepository.reset()
        stateLiveData.emit(PinInputState2.PinInput(pinState, false))

        if (authUseCase.hasBiometricsEnrolled()) {
            val messageId = if ((throwable is KeyPermanentlyInvalidatedException)) {
                R.string.pin_input_fingerprint_permanently_locked_message
            } else {
                R.string.pin_input_fingerprint_temporary_locked_message
            }
            mutableEvents.emit(ErrorMessage(context.getString(messageId)))
        }
    }

    /**
     * Cleanup and session clearing happen before navigation, so the phone input screen opens with
     * no stored session.
     */
    fun signOutToPhoneInput() {

        with(authUseCase) {
            cleanupRepository.reset()
            settingsRepository.clearSession()
            router.navigateTo("PHONE_INPUT_SCREEN", null)
        }

    }

    /**
     * The PIN decrypts the stored refresh token. A wrong PIN costs one attempt
     * (PinIncorrectHandler); a right one locks the input (Loading), and the screen then refreshes
     * the tokens (FingerprintRefreshObserver, where a 401 signs out).
     */
    fun onPinEntered(pin: String) {
        // loginWithPin runs on the io scheduler and its result arrives on main, where the two
        // handlers can touch LiveData and the router.
        authUseCase.loginWithPin(pin)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(OnAuthSuccessAction2(this), PinIncorrectHandler(this))
            .disposeOnDestroy()
    }

    /**
     * Resets the stored attempt counter and locks the input with Loading; the attempts field keeps
     * its old value.
     */
    fun onAuthSuccess() {
        authUseCase.authRepository.resetPinAttempts()
        stateLiveData.emit(PinInputState2.Loading)
    }

    /**
     * The auth component is released before the back stack is replaced by the main screen.
     */
    fun onAuthorized() {
        authComponent.release()
        router.newRootScreen("MAIN_SCREEN", null)
    }

    fun refreshState() {
        stateLiveData.emit(PinInputState2.PinInput(pinState, authUseCase.isBiometricAuthEnabled()))
    }

    /**
     * Builds the view model after injecting its lateinit fields. Injection must run first, because
     * reading an uninitialised lateinit field throws.
     */
    class PinInputViewModelFactory(private val useFingerprint: Boolean) : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var router: ScreenResultRouter

        @Inject
        lateinit var authUseCase: AuthUseCase

        @Inject
        lateinit var cashbackUseCase: CashbackLoader

        @Inject
        lateinit var deepLinkUseCase: PushSettingsController

        @Inject
        lateinit var certificatePinningRepository: CertificateRepository

        @Inject
        lateinit var networkConfig: ServerConfigStore

        @Inject
        lateinit var refreshTokenUseCase: AuthTokenManager

        @Inject
        lateinit var deviceInfoUseCase: DeviceInfoProvider

        @Inject
        lateinit var authChangeStateUseCase: AuthChangeNotifier

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            AuthComponent.holder.get().inject(this)

            // The cast is unchecked because the factory returns this type for whatever modelClass
            // it is given.
            @Suppress("UNCHECKED_CAST")
            return PinInputViewModel(
                schedulersProvider = schedulersProvider,
                context = context,
                authUseCase = authUseCase,
                cashbackUseCase = cashbackUseCase,
                deepLinkUseCase = deepLinkUseCase,
                certificatePinningRepository = certificatePinningRepository,
                networkConfig = networkConfig,
                router = router,
                authComponent = AuthComponent.holder,
                useFingerprint = useFingerprint,
                refreshTokenUseCase = refreshTokenUseCase,
                deviceInfoUseCase = deviceInfoUseCase,
                authChangeStateUseCase = authChangeStateUseCase
            ) as T
        }
    }

}
