/*
 * Provides a new AuthRepository built from four dependencies, each read from its own injected
 * provider. Every get call asks all four providers and constructs a fresh repository, with no
 * caching. The module is only checked for presence and is not otherwise used. Each dependency is
 * null-checked under its own name before construction, and the result is checked so that null is
 * never returned.
 */
package unnamed;

public final class AuthZoneApiFactory implements ValueProvider {
    public final DataModule module;
    public final ValueProvider<ServerApiProvider> nonAuthZoneApiProvider;
    public final ValueProvider<ApiServiceProvider> cardRegisterAuthZoneApiProvider;
    public final ValueProvider<AppPreferences> persistenceStorageProvider;
    public final ValueProvider<InMemoryStorage> inMemoryStorageProvider;

    public AuthZoneApiFactory(DataModule module,
                              ValueProvider<ServerApiProvider> nonAuthZoneApiProvider,
                              ValueProvider<ApiServiceProvider> cardRegisterAuthZoneApiProvider,
                              ValueProvider<AppPreferences> persistenceStorageProvider,
                              ValueProvider<InMemoryStorage> inMemoryStorageProvider) {
        this.module = module;
        this.nonAuthZoneApiProvider = nonAuthZoneApiProvider;
        this.cardRegisterAuthZoneApiProvider = cardRegisterAuthZoneApiProvider;
        this.persistenceStorageProvider = persistenceStorageProvider;
        this.inMemoryStorageProvider = inMemoryStorageProvider;
    }

    @Override
    public Object get() {
        DataModule dataModule = this.module;
        // All four providers are queried before the module check, so their side effects happen
        // even when the module is missing.
        ServerApiProvider serverApiProvider = this.nonAuthZoneApiProvider.get();
        ApiServiceProvider apiServiceProvider = this.cardRegisterAuthZoneApiProvider.get();
        AppPreferences appPreferences = this.persistenceStorageProvider.get();
        InMemoryStorage inMemoryStorage = this.inMemoryStorageProvider.get();
        if (dataModule != null) {
            // A null dependency fails here with its name, before any repository is constructed.
            ArgumentChecks.checkNotNull(serverApiProvider, "nonAuthZoneApi");
            ArgumentChecks.checkNotNull(apiServiceProvider, "cardRegisterAuthZoneApi");
            ArgumentChecks.checkNotNull(appPreferences, "persistenceStorage");
            ArgumentChecks.checkNotNull(inMemoryStorage, "inMemoryStorage");
            // A new repository per call, so separate injections do not share an instance.
            AuthRepository authRepository = new AuthRepository(serverApiProvider, apiServiceProvider, appPreferences, inMemoryStorage);
            ProvisionChecks.checkProvided(authRepository, "Cannot return null from a non-@Nullable @Provides method");
            return authRepository;
        }
        // A missing module fails with a NullPointerException.
        throw null;
    }
}
