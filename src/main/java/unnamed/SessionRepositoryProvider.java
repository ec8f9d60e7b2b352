/*
 * Provider that builds a new AuthInteractor on each get call from ten injected providers. Nine
 * dependencies are taken with get() in field order, and the SignatureHelper is wrapped in a new
 * CryptographyAdapter before it is passed. The ChatInteractor provider goes in unresolved, turned
 * into an ou5 by qu5.a.
 */
package unnamed;

public final class SessionRepositoryProvider implements dd6 {
    public final SessionModule module;
    public final dd6<SignatureHelper> cryptographyProvider;
    public final dd6<UrlProvider> policyRepositoryProvider;
    public final dd6<AuthRepository> authRepositoryProvider;
    public final dd6<PreferenceStore> settingsRepositoryProvider;
    public final dd6<Resettable> cleanupRepositoryProvider;
    public final dd6<CryptoHelper> masterKeyCipherProvider;
    public final dd6<BiometricCryptoManager> biometricsProvider;
    public final dd6<DeviceInfoProvider> deviceInfoUseCaseProvider;
    public final dd6<DateTimeProvider> loginTimeRepositoryProvider;
    public final dd6<ChatInteractor> chatRepositoryProvider;

    /**
     * The eleven arguments are stored as given; get reads only the ten providers.
     */
    public SessionRepositoryProvider(final SessionModule module, final dd6<SignatureHelper> cryptographyProvider, final dd6<UrlProvider> policyRepositoryProvider, final dd6<AuthRepository> authRepositoryProvider, final dd6<PreferenceStore> settingsRepositoryProvider, final dd6<Resettable> cleanupRepositoryProvider, final dd6<CryptoHelper> masterKeyCipherProvider, final dd6<BiometricCryptoManager> biometricsProvider, final dd6<DeviceInfoProvider> deviceInfoUseCaseProvider, final dd6<DateTimeProvider> loginTimeRepositoryProvider, final dd6<ChatInteractor> chatRepositoryProvider) {
        this.module = module;
        this.cryptographyProvider = cryptographyProvider;
        this.policyRepositoryProvider = policyRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.cleanupRepositoryProvider = cleanupRepositoryProvider;
        this.masterKeyCipherProvider = masterKeyCipherProvider;
        this.biometricsProvider = biometricsProvider;
        this.deviceInfoUseCaseProvider = deviceInfoUseCaseProvider;
        this.loginTimeRepositoryProvider = loginTimeRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
    }

    @Override
    public Object get() {
        // Each dependency is fetched again on every get, so a provider that creates objects gives
        // each interactor its own instances.
        final SignatureHelper cryptography = this.cryptographyProvider.get();
        final UrlProvider policyRepository = this.policyRepositoryProvider.get();
        final AuthRepository authRepository = this.authRepositoryProvider.get();
        final PreferenceStore settingsRepository = this.settingsRepositoryProvider.get();
        final Resettable cleanupRepository = this.cleanupRepositoryProvider.get();
        final CryptoHelper masterKeyCipher = this.masterKeyCipherProvider.get();
        final BiometricCryptoManager biometrics = this.biometricsProvider.get();
        final DeviceInfoProvider deviceInfoUseCase = this.deviceInfoUseCaseProvider.get();
        final DateTimeProvider loginTimeRepository = this.loginTimeRepositoryProvider.get();
        // The only dependency passed through qu5.a as an ou5 built from the provider itself, not
        // from a get() result.
        final ou5 chatRepository = qu5.a(this.chatRepositoryProvider);

        // The arguments are positional, so their order must match AuthInteractor's constructor
        // parameters.
        final AuthInteractor interactor = new AuthInteractor(new CryptographyAdapter(cryptography), policyRepository, authRepository, settingsRepository, cleanupRepository, masterKeyCipher, biometrics, deviceInfoUseCase, loginTimeRepository, chatRepository);
        zf5.I(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
