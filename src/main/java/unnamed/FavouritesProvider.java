/*
 * Provides a new FavouritesHolder built on the repository from the injected provider, after
 * checking that the module and the repository are non-null.
 */
package unnamed;

public final class FavouritesProvider implements InstanceProvider {
  public final FavouritesModule module;

  public final InstanceProvider<FavouritesRepository2> favouritesRepositoryProvider;

  public FavouritesProvider(FavouritesModule module,
      InstanceProvider<FavouritesRepository2> favouritesRepositoryProvider) {
    this.module = module;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public Object get() {
    FavouritesModule module = this.module;
    // The repository is fetched before the module check, so its provider runs even when the module
    // is null.
    FavouritesRepository2 favouritesRepository = favouritesRepositoryProvider.get();
    if (module == null) {
      throw new NullPointerException();
    }
    NullChecks.checkParameterNotNull(favouritesRepository, "favouritesRepository");
    FavouritesHolder holder = new FavouritesHolder(favouritesRepository);
    CommonUtils.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }
}
