/*
 * Provides a new NonAuthUrlRepository over the ServerApiProvider from the injected provider, after
 * checking that the module and the api are non-null.
 */
package unnamed;

public final class NonAuthZoneApiProvider implements InstanceProvider {
  public final ChatDownloadModule zoneModule;

  public final InstanceProvider<ServerApiProvider> apiProvider;

  public NonAuthZoneApiProvider(ChatDownloadModule zoneModule,
      InstanceProvider<ServerApiProvider> apiProvider) {
    this.zoneModule = zoneModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    ChatDownloadModule zoneModule = this.zoneModule;
    // The api provider is called before the module check, so it runs even when zoneModule is null.
    ServerApiProvider nonAuthZoneApi = apiProvider.get();
    if (zoneModule == null) {
      throw new NullPointerException();
    }
    NullChecks.checkParameterNotNull(nonAuthZoneApi, "nonAuthZoneApi");
    NonAuthUrlRepository repository = new NonAuthUrlRepository(nonAuthZoneApi);
    CommonUtils.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
