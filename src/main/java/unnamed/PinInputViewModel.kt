package unnamed

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.auth.CertificateFingerprint
import com.redmadrobot.domain.model.push.PushScreen
import unnamed.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import org.joda.time.DateTime
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.inject.Inject

class PinInputViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val context: Context,
    private val authUseCase: AuthUseCase,
    private val cashbackUseCase: CashbackLoader,
    private val deepLinkUseCase: PushSettingsController,
    private val certificatePinningRepository: ServerInfo,
    private val networkConfig: ServerConfigStore,
    private val refreshTokenUseCase: AuthTokenManager,
    private val deviceInfoUseCase: DeviceInfoProvider,
    private val router: ClickHandler2,
    private val authComponent: ChildComponentFactory<AuthComponent>,
    private val useFingerprint: Boolean,
    private val authChangeStateUseCase: AuthChangeNotifier
) : BaseViewModel(context.getString(R.string.pin_input_title)) {

    val stateLiveData = MutableLiveData<PinInputState>()
    val eventLiveData = MutableLiveData<ScheduleState>()

    private var attempts = authUseCase.settingsRepository.getPinAttempts()
    private val pinState = PinGreeting(DateTime.now())
    private var active = true

    init {
        // create push handler for received pushes
        deepLinkUseCase.deepLinkRepository.observeDeepLinks()
            .applySchedulers(schedulersProvider)
            .subscribe { pushData ->

                val externalPushHandler = pushData.trim()
                // Only external pushes are forwarded. The stored deep link is cleared right after,
                // so the same push is not handled a second time. Other pushes are left stored.
                if(PushScreen.isExternalPush(externalPushHandler)) {
                    viewEvents.onNext(ExternalPushEvent(externalPushHandler))
                    deepLinkUseCase.deepLinkRepository.clearDeepLink()
                }

            }.disposeOnClear()

        // fingerprint input logic
        val fingerprintHandler = authUseCase.biometrics.authenticate()
            .toObservable()
            .delay(200, TimeUnit.MILLISECONDS, schedulersProvider.computation(), false)
            .map<PinInputState> { cipher: Cipher ->
                val fingerprintState = PinInputState.FingerprintAuth(cipher)
                // postValue is required because delay moves emissions onto the computation
                // scheduler, and this map runs before observeOn(ui).
                eventLiveData.postValue(ScheduleState.Unscheduled)
                fingerprintState
            }
            .startWith(PinInputState.PinInput(pinState, authUseCase.isFingerprintAuthEnabled()))
            .observeOn(schedulersProvider.ui())

        // Used when fingerprint login is off: a single PIN input state, emitted on the subscribing
        // thread.
        val state = Observable.just<PinInputState>(
            PinInputState.PinInput(pinState, authUseCase.isFingerprintAuthEnabled())
        )

        // The enabled flag is read once, at construction. When it is on, PIN input is shown first
        // and the fingerprint state follows 200 ms after a cipher is returned. A failure in either
        // stream goes to onFingerprintError.
        Single.just(authUseCase.isFingerprintAuthEnabled())
            .flatMapObservable(FingerprintModeMapper(fingerprintHandler, state))
            .subscribe(stateLiveData::onNext, ::onFingerprintError)
            .disposeOnClear()

        // The loaded certificate fingerprint is stored and added to the pin set of the current
        // server configuration. On failure it is only logged and the existing pins stay.
        certificatePinningRepository.loadFingerprint()
            .applySchedulers(schedulersProvider)
            .subscribeSafely(
                onSuccess = { fingerprint: CertificateFingerprint ->
                    certificatePinningRepository.saveFingerprint(fingerprint.fingerprint)
                    val serverInfo = networkConfig.current().serverInfo
                    val pinSet = setOf(fingerprint.fingerprint)
                    serverInfo.pins.addAll(pinSet)
                },
                onError = { throwable: Throwable, _: String ->
                    Timber.tag("PinInputViewModel").e(throwable)
                }
            )
            .disposeOnClear()

        // The auth-changed flag is cleared every time this view model is created.
        authChangeStateUseCase.stateStore.setAuthChanged(false)

    }

    /**
     * Picks the fingerprint stream or the plain PIN stream from the enabled flag.
     */
    private class FingerprintModeMapper(
        private val fingerprintObservable: Observable<PinInputState>,
        private val pinObservable: Observable<PinInputState>
    ) : Function<Boolean, Observable<PinInputState>> {
        override fun apply(enabled: Boolean): Observable<PinInputState> = if (enabled) this.fingerprintObservable else this.pinObservable
    }

    private fun onFingerprintError(throwable: Throwable) {
        Timber.tag("PinInputViewModel").e(throwable)

        // Reset first, then PIN input is shown with fingerprint off, so the PIN can still be
        // entered after any fingerprint error.
        authUseCase.cleanupRepository.reset()
        stateLiveData.onNext(PinInputState.PinInput(pinState, false))

        if (authUseCase.isFingerprintSupported()) {
            // An invalidated key, which Android reports when biometric enrolment changes, gets the
            // permanent message and any other error gets the temporary one. No message is shown
            // when fingerprint is unsupported.
            val messageId = if ((throwable is KeyPermanentlyInvalidatedException)) {
                R.string.pin_input_fingerprint_permanently_locked_message
            } else {
                R.string.pin_input_fingerprint_temporary_locked_message
            }
            viewEvents.onNext(ErrorMessage(context.getString(messageId)))
        }
    }

    fun signOutToPhoneInput() {

        with(authUseCase) {
            // Session and cached token are cleared before navigating, so the phone screen starts
            // without a stored login.
            sessionRepository.clear()
            cachedToken.get().clear()
            router.navigateTo("PHONE_INPUT_SCREEN", null)
        }

    }

    fun refreshState() {
        stateLiveData.onNext(PinInputState.PinInput(pinState, authUseCase.isFingerprintAuthEnabled()))
    }

    class PinInputViewModelFactory(private val useFingerprint: Boolean) : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var router: ClickHandler2

        @Inject
        lateinit var authUseCase: AuthUseCase

        @Inject
        lateinit var cashbackUseCase: CashbackLoader

        @Inject
        lateinit var deepLinkUseCase: PushSettingsController

        @Inject
        lateinit var certificatePinningRepository: ServerInfo

        @Inject
        lateinit var networkConfig: ServerConfigStore

        @Inject
        lateinit var refreshTokenUseCase: AuthTokenManager

        @Inject
        lateinit var deviceInfoUseCase: DeviceInfoProvider

        @Inject
        lateinit var authChangeStateUseCase: AuthChangeNotifier

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Fields are injected on every create call. modelClass is not checked, so the cast
            // holds only when PinInputViewModel is requested.
            Injector.get().authComponent().get().inject(this)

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
                authComponent = Injector.get().authComponent(),
                useFingerprint = useFingerprint,
                refreshTokenUseCase = refreshTokenUseCase,
                deviceInfoUseCase = deviceInfoUseCase,
                authChangeStateUseCase = authChangeStateUseCase
            ) as T
        }
    }

}
