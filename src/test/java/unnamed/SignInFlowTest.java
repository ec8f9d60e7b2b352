/*
 * Runs sign-in against the server that StandInRunner starts: SMS code request and check, PIN
 * creation, PIN unlock after in-memory state is wiped, and the countdown of wrong PINs. The fields
 * build the network, storage and cipher graph by hand around one AuthUseCase and one
 * ScreenResultRouter. The constructor attaches a navigator to that router, and the navigator
 * records Replace and Forward commands in lists. Tests act on the use case or a view model, then
 * poll with waitFor until the recorded navigation or state appears. Each test uses its own phone
 * number.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import com.redmadrobot.data.network.exception.MessageServerException;
import com.redmadrobot.data.network.request.user.UserProfileData;
import com.redmadrobot.domain.model.auth.NewVerificationCodeResult;
import com.redmadrobot.domain.model.auth.ProfileRegisterResponse;
import com.redmadrobot.domain.model.auth.Url;
import com.redmadrobot.domain.model.user.Sex;
import io.reactivex.Single;
import java.lang.reflect.Proxy;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import server.StandInRunner;
import server.StandInServer;

/** Sign-in, PIN creation and PIN unlock through AuthUseCase and the view models against the stand-in server. */
@RunWith(StandInRunner.class)
@Config(application = Application.class)
public class SignInFlowTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * These preferences are the only persistent store here, so whatever survives a clear of
   * inMemoryStorage stands for what a later launch would find.
   */
  private final SharedPreferences prefs = context.getSharedPreferences("login-test", Context.MODE_PRIVATE);
  private final AppPreferences appPreferences = new AppPreferences(prefs);
  private final InMemoryStorage inMemoryStorage = new InMemoryStorage();
  private final SignatureHelper signatureHelper = new SignatureHelper();
  private final MoshiFactory moshiFactory = new MoshiFactory();
  private final ServerConfigStore serverConfig = new ServerConfigStore(appPreferences, new PreferencesStore(prefs));
  /**
   * The hashing function turns the text into UTF-8 bytes and passes them to computeSha256; signing
   * uses the same SignatureHelper as AuthUseCase.
   */
  private final DeviceInfoProvider deviceInfo = new DeviceInfoProvider(
      text -> signatureHelper.computeSha256(text.getBytes(UTF_8)), new DeviceIdProvider(context), signatureHelper::createDigitalSignature);
  private final RetrofitFactory retrofit = new RetrofitFactory(moshiFactory, new HttpClientFactory(
      new InterceptorFactory(context, deviceInfo, () -> null, inMemoryStorage, new ServerErrorConverter(moshiFactory)).getInterceptors(),
      null, new PinningTrustManager(serverConfig, new BooleanFlag()), true));
  /**
   * Both providers read the current server once, when the field is set, so the whole test talks to
   * that server.
   */
  private final AuthRepository authRepository = new AuthRepository(new ServerApiProvider(serverConfig.getCurrentServer(), retrofit),
      new ApiServiceProvider(serverConfig.getCurrentServer(), retrofit), appPreferences, inMemoryStorage);
  /**
   * The AEAD from the key store encrypts, and java.util.Base64 turns the ciphertext into text and
   * back, so it can be kept in preferences as a string.
   */
  private final AeadMasterKeyCipher cipher = new AeadMasterKeyCipher(new KeyStoreProvider(context).getAead(),
      bytes -> Base64.getEncoder().encodeToString(bytes), text -> Base64.getDecoder().decode(text));
  /**
   * The offers supplier always returns one mock offer, the runnable does nothing, and
   * ChatInteractor is a noOp proxy wrapped in an already-initialised lazy.
   */
  private final AuthUseCase authUseCase = new AuthUseCase(signatureHelper::createDigitalSignature,
      () -> Single.just(List.of(Url.Companion.getMockOffer())), authRepository, new UserPreferences(appPreferences), () -> { }, cipher,
      new UnsupportedFingerprintManager(), deviceInfo, new LastLoginTimeStore(appPreferences), kotlin.LazyKt.lazyOf(noOp(ChatInteractor.class)));
  private final ScreenResultRouter router = new ScreenResultRouter();
  private final List<String> rootScreens = new ArrayList<>();
  private final List<String> openedScreens = new ArrayList<>();
  /**
   * Transition data of the most recent Forward; signIn clears it and waits for it to be set again.
   */
  private OtpParamsContainer codeScreen;

  public SignInFlowTest() {
    // Replace commands are recorded as new root screens and Forward commands as opened screens,
    // and each Forward's transition data is kept as the code screen's parameters.
    Cicerone.create(router).getNavigatorHolder().setNavigator(commands -> {
      for (Command command : commands) {
        if (command instanceof Replace) rootScreens.add(((Replace) command).getScreenKey());
        if (command instanceof Forward) openedScreens.add(((Forward) command).getScreenKey());
        if (command instanceof Forward) codeScreen = (OtpParamsContainer) ((Forward) command).getTransitionData();
      }
    });
  }

  /**
   * Polls for at most 10 seconds: each round runs the main looper's pending tasks, then sleeps 20
   * ms, so about 500 rounds at most. On timeout it returns quietly, and the caller's next
   * assertion is what fails.
   */
  private void waitFor(BooleanSupplier done) throws InterruptedException {
    long until = System.currentTimeMillis() + 10_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  /** The phone screen's code request (as PhoneInputFragment starts it), then the code screen it opens. */
  private PhoneConfirmationViewModel signIn(String phone) throws InterruptedException {
    PhoneInputViewModel phoneInput = new PhoneInputViewModel(new SchedulersProviderImpl(), context, router, authUseCase, serverConfig, null);
    // The new current state carries the phone and the content already held, so the code request
    // below reads this phone back from getContentState().
    phoneInput.setCurrentState(new PhoneInputViewState.Error(phone, true, phoneInput.getContentState().getContent(), null));
    // Cleared so that the wait ends only on the Forward caused by this request, not on one left by
    // an earlier call.
    codeScreen = null;
    // The request runs the way the phone screen starts it: IO to main through the view model's
    // schedulers, with the success and error actions bound to phoneInput. On success the code
    // screen is forwarded to, and the navigator captures its data.
    RxExtensionsKt.smartSubscribeSingle(
        RxExtensionsKt.schedulersIoToMainSingleAlt(
            phoneInput.getAuthUseCase().requestVerificationCode(phoneInput.getContentState().getPhone()), phoneInput.getSchedulersProvider()),
        new CodeRequestSuccessAction(phoneInput), new CodeRequestErrorAction(phoneInput), null, context);
    waitFor(() -> codeScreen != null);
    assertEquals(phone, codeScreen.getPhoneNumber());
    // The code screen's view model is built only from what the Forward carried: phone, session
    // data and the seconds until another request is allowed.
    return new PhoneConfirmationViewModel(new SchedulersProviderImpl(), context, router, codeScreen.getPhoneNumber(),
        codeScreen.getSessionData(), codeScreen.getSecondsToNextAllowedRequest(), authUseCase);
  }

  /** A user who registered and bound a card earlier, signed in again by SMS code. */
  private void signInUserWithCard(String phone) throws Exception {
    // The user first passes a real code check. The code comes from the last one the server
    // recorded for this phone.
    NewVerificationCodeResult sent = authUseCase.requestVerificationCode(phone).blockingGet();
    authUseCase.verifySmsCode(sent.getSessionData(), StandInServer.start().lastCode(phone)).blockingGet();
    UserApi userApi = retrofit.createService(UserApi.class, serverConfig.getCurrentServer());
    // A profile is registered with a card that StandInUserKt.addCard binds first, and its access
    // token is kept under ACCESS_TOKEN_KEY in the in-memory store.
    ProfileRegisterResponse registered =
        userApi.registerProfile(new UserProfileData("Иван", Sex.MALE, "1990-05-01", null),
            StandInUserKt.addCard(userApi, retrofit.createService(AuthApi.class, serverConfig.getCurrentServer()), "2200001234567891")).blockingGet();
    inMemoryStorage.put("ACCESS_TOKEN_KEY", registered.getAccessToken());
  }

  @Test
  public void aWrongCodeGivesTheServersErrorAndTheSentCodeOpensPinCreation() throws Exception {
    String phone = "+79990000101";
    signInUserWithCard(phone);

    PhoneConfirmationViewModel viewModel = signIn(phone);
    String code = StandInServer.start().lastCode(phone);
    // The code typed is always wrong: if the server sent "0000", "1111" is typed, otherwise
    // "0000".
    viewModel.showMessage(code.equals("0000") ? "1111" : "0000");
    waitFor(() -> viewModel.getState().getScreenState() instanceof OtpViewState.ScreenState.Error);
    Throwable error = ((OtpViewState.ScreenState.Error) viewModel.getState().getScreenState()).getError();
    assertEquals("Неверный код", ((MessageServerException) error).getErrorMessage());
    // The rejected code must not have navigated anywhere.
    assertTrue(rootScreens.isEmpty());

    viewModel.showMessage(code);
    waitFor(() -> !rootScreens.isEmpty());
    // The right code gives exactly one Replace, to PIN creation.
    assertEquals(List.of("PIN_CREATE_SCREEN"), rootScreens);
  }

  @Test
  public void createdPinUnlocksALaterLaunchAndAWrongOneFailsTheCipher() throws Exception {
    String phone = "+79990000102";
    signInUserWithCard(phone);
    // A second code check after signInUserWithCard gives this sign-in a fresh session before the
    // PIN is made.
    NewVerificationCodeResult sent = authUseCase.requestVerificationCode(phone).blockingGet();
    authUseCase.verifySmsCode(sent.getSessionData(), StandInServer.start().lastCode(phone)).blockingGet();
    // The refresh token is encrypted only after the PIN is saved, because andThen waits for
    // savePin to complete.
    authUseCase.savePin("1234").andThen(authUseCase.encryptRefreshToken()).blockingAwait();

    // A later launch: only the preferences are left.
    inMemoryStorage.getData().clear();
    // Completable.blockingGet returns the error instead of throwing it, so the wrong PIN's failure
    // is checked by type.
    assertTrue(authUseCase.loginWithPin("1111").blockingGet() instanceof GeneralSecurityException);
    // A failed unlock must leave no password in memory.
    assertNull(inMemoryStorage.getString("PASSWORD_KEY"));

    // blockingAwait throws if the right PIN fails to unlock.
    authUseCase.loginWithPin("1234").blockingAwait();
    AuthTokenManager tokenManager = new AuthTokenManager(signatureHelper::createDigitalSignature,
        new AuthTokenStore(new ServerApiProvider(serverConfig.getCurrentServer(), retrofit), inMemoryStorage, appPreferences),
        cipher, noOp(PreferenceStore.class), () -> null);
    String encrypted = appPreferences.getEncryptedRefreshToken();
    // A refresh with the device fingerprint must store a new access token and save a different
    // encrypted refresh token in preferences.
    tokenManager.refreshTokens(deviceInfo.getFingerprint(), false).blockingAwait();
    assertTrue(!inMemoryStorage.getString("ACCESS_TOKEN_KEY").isEmpty());
    assertNotEquals(encrypted, appPreferences.getEncryptedRefreshToken());
  }

  @Test
  public void threeWrongPinsCountDownAndSignOutToPhoneInput() throws Exception {
    // There is no server sign-in here: a PIN is saved, a literal refresh token is encrypted with
    // the repository's password, and memory is cleared as if the app had been relaunched.
    authUseCase.savePin("1234").blockingAwait();
    authRepository.saveRefreshToken(cipher.encrypt("refresh-token", authRepository.getPassword()));
    inMemoryStorage.getData().clear();
    AuthZoneApiProvider bankApi = new AuthZoneApiProvider(serverConfig.getCurrentServer(), retrofit);
    AuthTokenManager tokenManager = new AuthTokenManager(signatureHelper::createDigitalSignature,
        new AuthTokenStore(new ServerApiProvider(serverConfig.getCurrentServer(), retrofit), inMemoryStorage, appPreferences),
        cipher, new UserPreferences(appPreferences), () -> null);
    PinInputViewModel viewModel = new PinInputViewModel(new SchedulersProviderImpl(), context, authUseCase,
        new CashbackLoader(new CashbackRepository(bankApi, appPreferences)), new PushSettingsController(new FeedPushStore()),
        new CertificateStore(bankApi, new PreferencesStore(prefs), serverConfig), serverConfig, tokenManager, deviceInfo, router,
        new ComponentHolder<>(() -> null), false, new AuthChangeNotifier(new BooleanFlag()));
    List<Integer> attemptsLeft = new ArrayList<>();
    // observeForever needs no lifecycle owner; only error states are collected, as their
    // attempts-left counts.
    viewModel.getStateLiveData().observeForever(state -> {
      if (state instanceof PinInputState2.PinInputError) attemptsLeft.add(((PinInputState2.PinInputError) state).getAttemptsLeft());
    });

    // Each wrong PIN waits for its own error before the next one is entered, so the counts arrive
    // in order: 2, then 1, then 0.
    for (int wrong = 1; wrong <= 3; wrong++) {
      // The lambda needs an effectively final copy of the loop counter.
      int expected = wrong;
      viewModel.onPinEntered("1111");
      waitFor(() -> attemptsLeft.size() == expected);
    }
    assertEquals(List.of(2, 1, 0), attemptsLeft);
    // After the third wrong PIN, the only navigation is a Forward to phone input.
    assertEquals(List.of("PHONE_INPUT_SCREEN"), openedScreens);
  }

  @SuppressWarnings("unchecked")
  private static <T> T noOp(Class<T> type) {
    // Every method of the proxy returns null, so it suits interfaces only, and a method that
    // returns a primitive would fail when the null is unboxed.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null);
  }
}
