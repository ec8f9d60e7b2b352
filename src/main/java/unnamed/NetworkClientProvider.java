/*
 * Builds the server API client for injection. It collects four request interceptors and wraps them
 * with the trust manager into an HttpClientConfig. It then creates a service factory from the
 * Moshi factory and that config, and points a new ServerApiProvider at the configured base URL.
 * The config store is given the same api instance that is returned.
 */
package unnamed;

import javax.net.ssl.TrustManager;

public final class NetworkClientProvider implements InstanceProvider {
  public final NetworkModule module;

  public final InstanceProvider<InterceptorFactory> interceptorFactoryProvider;

  public final InstanceProvider<MoshiFactory> moshiFactoryProvider;

  public final InstanceProvider<ServerConfigStore> networkConfigProvider;

  public final InstanceProvider<TrustManager> trustManagerProvider;

  public NetworkClientProvider(NetworkModule module,
      InstanceProvider<InterceptorFactory> interceptorFactoryProvider,
      InstanceProvider<MoshiFactory> moshiFactoryProvider,
      InstanceProvider<ServerConfigStore> networkConfigProvider,
      InstanceProvider<TrustManager> trustManagerProvider) {
    this.module = module;
    this.interceptorFactoryProvider = interceptorFactoryProvider;
    this.moshiFactoryProvider = moshiFactoryProvider;
    this.networkConfigProvider = networkConfigProvider;
    this.trustManagerProvider = trustManagerProvider;
  }

  @Override
  public Object get() {
    NetworkModule module = this.module;
    // All four dependencies are fetched before any null check, so each provider runs even if a
    // later check throws.
    InterceptorFactory interceptorFactory = interceptorFactoryProvider.get();
    MoshiFactory moshiFactory = moshiFactoryProvider.get();
    ServerConfigStore networkConfig = networkConfigProvider.get();
    TrustManager trustManager = trustManagerProvider.get();
    if (module == null) {
      throw new NullPointerException();
    }
    NullChecks.checkParameterNotNull(interceptorFactory, "interceptorFactory");
    NullChecks.checkParameterNotNull(moshiFactory, "moshiFactory");
    NullChecks.checkParameterNotNull(networkConfig, "networkConfig");
    NullChecks.checkParameterNotNull(trustManager, "trustManager");
    // Interceptors are listed in this order: client info, auth header, the factory's header
    // interceptor, then logging. The remaining arguments are passed as given.
    HttpClientConfig clientConfig = new HttpClientConfig(CommonUtils.listOf(new RequestInterceptor[]{
        new ClientInfoInterceptor(interceptorFactory),
        new AuthHeaderInterceptor(interceptorFactory),
        interceptorFactory.createHeaderInterceptor(),
        interceptorFactory.createLoggingInterceptor()}), null, trustManager, false, 8);
    ApiServiceFactory serviceFactory = new ApiServiceFactory(moshiFactory, clientConfig);
    ServerApiProvider api = new ServerApiProvider(networkConfig.getBaseUrl(), serviceFactory);
    // The config store receives the api before it is returned, so both hold the same instance.
    networkConfig.attachApi(api);
    CommonUtils.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
