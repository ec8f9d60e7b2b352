/*
 * Supplies a new BaseBusinessFunnelEventDao over the AppPreferences read from the injected
 * provider on each call. The provider is queried before the module check; the module is only
 * tested for presence, and null preferences fail the named argument check.
 */
package unnamed;

public final class PersistenceStorageProvider implements ValueProvider {
    public final ChatDownloadModule module;
    public final ValueProvider<AppPreferences> persistenceStorageProvider;

    public PersistenceStorageProvider(ChatDownloadModule module, ValueProvider<AppPreferences> persistenceStorageProvider) {
        this.module = module;
        this.persistenceStorageProvider = persistenceStorageProvider;
    }

    @Override
    public Object get() {
        ChatDownloadModule module = this.module;
        AppPreferences appPreferences = this.persistenceStorageProvider.get();
        if (module != null) {
            ArgumentChecks.checkNotNull(appPreferences, "persistenceStorage");
            BaseBusinessFunnelEventDao baseBusinessFunnelEventDao = new BaseBusinessFunnelEventDao(appPreferences);
            ProvisionChecks.checkProvided(baseBusinessFunnelEventDao, "Cannot return null from a non-@Nullable @Provides method");
            return baseBusinessFunnelEventDao;
        }
        // A missing module fails with a NullPointerException.
        throw null;
    }
}
