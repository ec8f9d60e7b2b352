/*
 * Builds a new BannersController from the repository that bannersRepositoryProvider supplies, on
 * every call to get. The repository is fetched before the module null check, so that provider runs
 * even when the module is missing. A null repository fails the parameter check, and the result is
 * checked for null before it is returned.
 */
package unnamed;

public final class BannersUseCaseProvider implements dd6 {
    public final UseCaseModule module;
    public final dd6<BannerRepository> bannersRepositoryProvider;

    public BannersUseCaseProvider(UseCaseModule useCaseModule, dd6<BannerRepository> provider) {
        this.module = useCaseModule;
        this.bannersRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        UseCaseModule module = this.module;
        BannerRepository bannersRepository = this.bannersRepositoryProvider.get();
        if (module == null) {
            throw null;
        }
        Utils.checkParameterNotNull(bannersRepository, "bannersRepository");
        BannersController bannersController = new BannersController(bannersRepository);
        zf5.I(bannersController, "Cannot return null from a non-@Nullable @Provides method");
        return bannersController;
    }
}
