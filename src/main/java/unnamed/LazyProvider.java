/*
 * Singleton ResultSource that wraps a DefaultSource in a TaskWrapper via ResultHelper.wrap. get
 * casts the delegate's result to Initializer, and ensureInitialized calls initialize on it.
 */
package unnamed;

public final class LazyProvider implements ResultSource {

    public static final LazyProvider INSTANCE = new LazyProvider();

    public final ResultSource delegate;

    public LazyProvider() {
        DefaultSource source = new DefaultSource();
        this.delegate = ResultHelper.wrap(
                new TaskWrapper(source)
        );
    }

    @SuppressWarnings("UnusedReturnValue")
    public static boolean ensureInitialized() {
        INSTANCE.get().initialize();
        return true;
    }

    @Override
    public final Initializer get() {
        // Throws ClassCastException if the delegate yields anything other than an Initializer.
        return (Initializer) this.delegate.get();
    }
}
