/*
 * Provider that creates a new ProfileInteractor on every call to get, from six injected providers.
 * Five dependencies are resolved directly with get. The chat provider is not called but wrapped by
 * DoubleCheckProvider.lazy, and that ou5 value is handed over in place of a ChatInteractor. All
 * dependencies are obtained before the module null check, and then each is checked for null by
 * name before construction.
 */
package unnamed;

public final class CoreUseCasesProvider implements dd6 {
    public final UseCaseModule module;
    public final dd6<UserRepository> userRepositoryProvider;
    public final dd6<PreferenceStore> settingsRepositoryProvider;
    public final dd6<Resettable> cleanupRepositoryProvider;
    public final dd6<UrlProvider> policyRepositoryProvider;
    public final dd6<ChatInteractor> chatRepositoryProvider;
    public final dd6<NotificationsRepository> notificationsRepositoryProvider;

    public CoreUseCasesProvider(UseCaseModule useCaseModule, dd6<UserRepository> provider, dd6<PreferenceStore> provider2, dd6<Resettable> provider3, dd6<UrlProvider> provider4, dd6<ChatInteractor> provider5, dd6<NotificationsRepository> provider6) {
        this.module = useCaseModule;
        this.userRepositoryProvider = provider;
        this.settingsRepositoryProvider = provider2;
        this.cleanupRepositoryProvider = provider3;
        this.policyRepositoryProvider = provider4;
        this.chatRepositoryProvider = provider5;
        this.notificationsRepositoryProvider = provider6;
    }

    @Override
    public Object get() {
        UseCaseModule module = this.module;
        UserRepository userRepository = this.userRepositoryProvider.get();
        PreferenceStore settingsRepository = this.settingsRepositoryProvider.get();
        Resettable cleanupRepository = this.cleanupRepositoryProvider.get();
        UrlProvider policyRepository = this.policyRepositoryProvider.get();
        // chatRepositoryProvider.get is not called here. The provider is passed to
        // DoubleCheckProvider.lazy, and the returned ou5 is the value the constructor receives.
        ou5 chatRepository = DoubleCheckProvider.lazy(this.chatRepositoryProvider);
        NotificationsRepository notificationsRepository = this.notificationsRepositoryProvider.get();
        // throw null raises NullPointerException. Because this check comes after the provider
        // calls, those providers have already run when the module is missing.
        if (module == null) {
            throw null;
        }
        Utils.checkParameterNotNull(userRepository, "userRepository");
        Utils.checkParameterNotNull(settingsRepository, "settingsRepository");
        Utils.checkParameterNotNull(cleanupRepository, "cleanupRepository");
        Utils.checkParameterNotNull(policyRepository, "policyRepository");
        Utils.checkParameterNotNull(chatRepository, "chatRepository");
        Utils.checkParameterNotNull(notificationsRepository, "notificationsRepository");
        // The argument order differs from the field order: notificationsRepository comes before
        // policyRepository, and the lazy chat handle is last.
        ProfileInteractor profileInteractor = new ProfileInteractor(userRepository, settingsRepository, cleanupRepository, notificationsRepository, policyRepository, chatRepository);
        zf5.I(profileInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return profileInteractor;
    }
}
