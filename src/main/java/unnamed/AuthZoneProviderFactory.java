/*
 * Provider that builds an AuthZoneProvider on each get() from the current values of the two
 * injected providers, and passes the result to Utils.I with a non-null message before returning
 * it.
 */
package unnamed;

public final class AuthZoneProviderFactory implements dd6 {
   public final AuthZoneModule module;
   public final dd6<AuthZoneApiProvider> authZoneApi;
   public final dd6<InMemoryStorage> inMemoryStorage;

   public AuthZoneProviderFactory(AuthZoneModule module, dd6<AuthZoneApiProvider> authZoneApi, dd6<InMemoryStorage> inMemoryStorage) {
      this.module = module;
      this.authZoneApi = authZoneApi;
      this.inMemoryStorage = inMemoryStorage;
   }

   @Override
   public Object get() {
      AuthZoneApiProvider authZoneApi = this.authZoneApi.get();
      InMemoryStorage inMemoryStorage = this.inMemoryStorage.get();
      // A new instance is built on every call, and nothing is cached here.
      AuthZoneProvider provider = new AuthZoneProvider(authZoneApi, inMemoryStorage);
      Utils.I(provider, "Cannot return null from a non-@Nullable @Provides method");
      return provider;
   }
}
