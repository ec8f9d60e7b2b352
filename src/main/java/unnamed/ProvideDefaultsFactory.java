/*
 * Dependency provider that builds a new SchedulersProviderImpl on each get, and throws
 * NullPointerException when its module is null.
 */
package unnamed;

public final class ProvideDefaultsFactory implements DependencyProvider {
    public final ChatDownloadModule module;

    public ProvideDefaultsFactory(ChatDownloadModule module)
    {
        this.module = module;
    }

    @Override
    public Object get() {
        if (this.module == null) {
            throw null;
        }
        SchedulersProviderImpl obj2 = new SchedulersProviderImpl();
        ProviderChecks.checkNotNull(obj2, "Cannot return null from a non-@Nullable @Provides method");
        return obj2;
    }
}
