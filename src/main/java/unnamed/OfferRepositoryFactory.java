/*
 * Supplies a new OfferUseCase wrapping the OffersApi from the injected provider on every call. The
 * provider is read before the module is checked, the API is null-checked by name, and the module
 * is only tested for presence.
 */
package unnamed;

public final class OfferRepositoryFactory implements ValueProvider {
    public final DataModule module;
    public final ValueProvider<OffersApi> offerRepositoryProvider;

    public OfferRepositoryFactory(DataModule module, ValueProvider<OffersApi> offerRepositoryProvider) {
        this.module = module;
        this.offerRepositoryProvider = offerRepositoryProvider;
    }

    @Override
    public Object get() {
        DataModule dataModule = this.module;
        OffersApi offerApi = this.offerRepositoryProvider.get();
        if (dataModule != null) {
            ArgumentChecks.checkNotNull(offerApi, "offerRepository");
            OfferUseCase offerUseCase = new OfferUseCase(offerApi);
            ProvisionChecks.checkProvided(offerUseCase, "Cannot return null from a non-@Nullable @Provides method");
            return offerUseCase;
        }
        // A missing module fails with a NullPointerException.
        throw null;
    }
}
