/*
 * Dependency provider that builds a new SettingsManager on each get, from the update controller
 * and preference store returned by its two providers.
 */
package unnamed;

public final class  SettingsManagerFactory implements DependencyProvider {
    public final ChatDownloadModule module;
    public final DependencyProvider<PreferenceStore> settingsRepositoryProvider;
    public final DependencyProvider<AppUpdateController> appUpdateManagerProvider;

    public SettingsManagerFactory(ChatDownloadModule module, DependencyProvider<AppUpdateController> updateManagerProvider, DependencyProvider<PreferenceStore> settingsRepositoryProvider)
    {
        this.module = module;
        this.appUpdateManagerProvider = updateManagerProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public Object get() {
        ChatDownloadModule module = this.module;
        // Both providers are queried before the module null check, so their get calls run even
        // when a null module then causes a NullPointerException.
        AppUpdateController appUpdateManager = appUpdateManagerProvider.get();
        PreferenceStore settingsRepository = settingsRepositoryProvider.get();
        if (module == null) {
            throw null;
        }
        // A null from either provider is rejected here, with the parameter name, before the
        // manager is built.
        ParameterChecks.checkNotNullParameter(appUpdateManager, "appUpdateManager");
        ParameterChecks.checkNotNullParameter(settingsRepository, "settingsRepository");
        SettingsManager obj = new SettingsManager(appUpdateManager, settingsRepository);
        ProviderChecks.checkNotNull(obj, "Cannot return null from a non-@Nullable @Provides method");
        return obj;
    }
}
