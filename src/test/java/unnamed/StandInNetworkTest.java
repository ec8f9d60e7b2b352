package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.redmadrobot.data.network.request.auth.SendVerificationCodeRequest;
import com.redmadrobot.data.network.request.auth.VerifyPhoneRequest;
import com.redmadrobot.data.network.request.user.UserProfileData;
import com.redmadrobot.domain.model.auth.NewVerificationCodeResult;
import com.redmadrobot.domain.model.auth.PhoneVerificationResult;
import com.redmadrobot.domain.model.auth.ProfileRegisterResponse;
import com.redmadrobot.domain.model.auth.TokensPair;
import com.redmadrobot.domain.model.auth.Url;
import com.redmadrobot.domain.model.auth.VerificationCodeStatus;
import com.redmadrobot.domain.model.user.Profile;
import com.redmadrobot.domain.model.user.Sex;
import java.lang.reflect.Proxy;
import java.util.Base64;
import java.util.List;
import javax.net.ssl.TrustManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.StandInRunner;
import server.StandInServer;

/** The app's own network layer (Api interfaces, Retrofit/OkHttp factories, interceptors, models) against the stand-in server. */
@RunWith(StandInRunner.class)
@Config(application = Application.class)
public class StandInNetworkTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * One preferences file backs both AppPreferences and the PreferencesStore below, so server
   * config and saved tokens share it.
   */
  private final SharedPreferences prefs = context.getSharedPreferences("network-test", Context.MODE_PRIVATE);
  private final AppPreferences appPreferences = new AppPreferences(prefs);
  private final MoshiFactory moshiFactory = new MoshiFactory();
  private final InMemoryStorage inMemoryStorage = new InMemoryStorage();
  private final SignatureHelper signatureHelper = new SignatureHelper();
  private final ServerConfigStore serverConfig = new ServerConfigStore(appPreferences, new PreferencesStore(prefs));
  /**
   * Hashes text as SHA-256 over its UTF-8 bytes and signs with SignatureHelper's digital
   * signature.
   */
  private final DeviceInfoProvider deviceInfo = new DeviceInfoProvider(
      text -> signatureHelper.computeSha256(text.getBytes(UTF_8)), new DeviceIdProvider(context), signatureHelper::createDigitalSignature);
  private final InterceptorFactory interceptorFactory =
      new InterceptorFactory(context, deviceInfo, () -> null, inMemoryStorage, new ServerErrorConverter(moshiFactory));
  private final TrustManager trustManager = new PinningTrustManager(serverConfig, new BooleanFlag());
  /**
   * Client with a null authenticator, used for sign-up and registration; the refresh test builds a
   * second client with a TokenAuthenticator in that slot.
   */
  private final RetrofitFactory nonAuthZone =
      new RetrofitFactory(moshiFactory, new HttpClientFactory(interceptorFactory.getInterceptors(), null, trustManager, true));

  private String signIn(String phone) throws Exception {
    AuthApi authApi = nonAuthZone.createService(AuthApi.class, serverConfig.getCurrentServer());
    NewVerificationCodeResult sent = authApi.requestVerificationCode(
        "1", new SendVerificationCodeRequest(phone, deviceInfo.createDeviceInfo(null), null, null)).blockingGet();
    assertEquals(VerificationCodeStatus.CODE_SENT, sent.getStatus());
    String code = StandInServer.start().lastCode(phone);
    PhoneVerificationResult verified =
        authApi.verifyPhone("signature", new VerifyPhoneRequest(sent.getSessionData(), code)).blockingGet();
    assertFalse(verified.getClientExists());
    return verified.getToken();
  }

  @Test
  public void requestedCodeIsCheckedByTheServer() throws Exception {
    assertFalse(signIn("+79990000001").isEmpty());
    List<Url> policy = nonAuthZone.createService(AuthApi.class, serverConfig.getCurrentServer()).getPolicyUrls().blockingGet();
    assertEquals(Url.UrlType.OFFER, policy.get(0).getType());
  }

  private ProfileRegisterResponse register(String phone) throws Exception {
    // The card and profile calls below go out while the sign-up token is stored; afterwards the
    // registered access token takes its place.
    inMemoryStorage.put("ACCESS_TOKEN_KEY", signIn(phone));
    UserApi userApi = nonAuthZone.createService(UserApi.class, serverConfig.getCurrentServer());
    ProfileRegisterResponse registered =
        userApi.registerProfile(new UserProfileData("Иван", Sex.MALE, "1990-05-01", null),
            StandInUserKt.addCard(userApi, nonAuthZone.createService(AuthApi.class, serverConfig.getCurrentServer()), "2200001234567891")).blockingGet();
    inMemoryStorage.put("ACCESS_TOKEN_KEY", registered.getAccessToken());
    return registered;
  }

  @Test
  public void regionIsFoundByLatitudeAndLongitude() throws Exception {
    register("+79990000003");
    RegionRepositoryImpl regions = new RegionRepositoryImpl(new AuthZoneApiProvider(serverConfig.getCurrentServer(), nonAuthZone), appPreferences);
    assertEquals(78, regions.findRegionByLocation(59.93, 30.33).blockingGet().getRegionId());
  }

  @Test
  public void expiredAccessTokenIsRefreshedByTokenAuthenticator() throws Exception {
    ProfileRegisterResponse registered = register("+79990000002");

    ServerApiProvider serverApi = new ServerApiProvider(serverConfig.getCurrentServer(), nonAuthZone);
    AeadMasterKeyCipher cipher = new AeadMasterKeyCipher(new KeyStoreProvider(context).getAead(),
        bytes -> Base64.getEncoder().encodeToString(bytes), text -> Base64.getDecoder().decode(text));
    AuthTokenManager tokenManager = new AuthTokenManager(signatureHelper::createDigitalSignature,
        new AuthTokenStore(serverApi, inMemoryStorage, appPreferences), cipher, noOp(PreferenceStore.class), () -> null);
    // A salted hash of "1234" is put under PASSWORD_KEY before the token manager saves the tokens.
    inMemoryStorage.put("PASSWORD_KEY", cipher.hashWithSalt("1234", cipher.generateSalt()));
    tokenManager.saveTokens(new TokensPair(registered.getRefreshToken(), registered.getAccessToken()));

    TokenAuthenticator authenticator = new TokenAuthenticator(deviceInfo, tokenManager, () -> { }, message -> { },
        new AuthChangeNotifier(new BooleanFlag()), noOp(ChatInteractor.class));
    // Same interceptors and trust manager as nonAuthZone; only the authenticator differs, and that
    // is what this test checks.
    BankApi bankApi = new RetrofitFactory(moshiFactory,
        new HttpClientFactory(interceptorFactory.getInterceptors(), authenticator, trustManager, true))
        .createService(BankApi.class, serverConfig.getCurrentServer());

    StandInServer.start().expireAccessTokens();
    Profile profile = bankApi.getProfile().blockingGet();

    assertEquals("+79990000002", profile.getPhone());
    assertNotEquals(registered.getAccessToken(), inMemoryStorage.getString("ACCESS_TOKEN_KEY"));
    assertTrue(appPreferences.getEncryptedRefreshToken() != null);
  }

  /**
   * A proxy whose every method returns null. A method with a primitive return type would throw
   * NullPointerException on unboxing, so this fits only where such methods go uncalled.
   */
  @SuppressWarnings("unchecked")
  private static <T> T noOp(Class<T> type) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null);
  }
}
