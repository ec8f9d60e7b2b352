/*
 * Provider that, on each get call, takes a FeedPushController from the injected provider and wraps
 * it in a new DeepLinkInteractor. Every call therefore yields a fresh interactor, even when the
 * repository provider hands back the same instance.
 */
package unnamed;

public final class DeepLinkRepositoryProvider implements dd6 {
    public final ChatDownloadModule module;
    public final dd6<FeedPushController> deepLinkRepositoryProvider;

    public DeepLinkRepositoryProvider(final ChatDownloadModule module, final dd6<FeedPushController> deepLinkRepositoryProvider) {
        this.module = module;
        this.deepLinkRepositoryProvider = deepLinkRepositoryProvider;
    }

    @Override
    public Object get() {
        final FeedPushController deepLinkRepository = this.deepLinkRepositoryProvider.get();
        final DeepLinkInteractor interactor = new DeepLinkInteractor(deepLinkRepository);
        zf5.I(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
