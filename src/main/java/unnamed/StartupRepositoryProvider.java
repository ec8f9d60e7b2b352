/*
 * Provider that builds a new StartInteractor on each get call from three injected providers. Each
 * dependency is fetched anew on every call, in field order, and passed to the constructor in the
 * same order.
 */
package unnamed;

public final class StartupRepositoryProvider implements dd6 {
    public final ChatDownloadModule module;
    public final dd6<ProfileFlags> startRepositoryProvider;
    public final dd6<OnboardingStorage> onboardingRepositoryProvider;
    public final dd6<ObservableFlag> sslPublicKeyRepositoryProvider;

    public StartupRepositoryProvider(final ChatDownloadModule module, final dd6<ProfileFlags> startRepositoryProvider, final dd6<OnboardingStorage> onboardingRepositoryProvider, final dd6<ObservableFlag> sslPublicKeyRepositoryProvider) {
        this.module = module;
        this.startRepositoryProvider = startRepositoryProvider;
        this.onboardingRepositoryProvider = onboardingRepositoryProvider;
        this.sslPublicKeyRepositoryProvider = sslPublicKeyRepositoryProvider;
    }

    @Override
    public Object get() {
        // The three get() calls happen on every get, so providers that create objects give each
        // interactor fresh instances, while shared ones are reused.
        final ProfileFlags startRepository = this.startRepositoryProvider.get();
        final OnboardingStorage onboardingRepository = this.onboardingRepositoryProvider.get();
        final ObservableFlag sslPublicKeyRepository = this.sslPublicKeyRepositoryProvider.get();

        final StartInteractor interactor = new StartInteractor(startRepository, onboardingRepository, sslPublicKeyRepository);
        // zf5.I receives the interactor together with the @Provides null message before it is
        // returned.
        zf5.I(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
