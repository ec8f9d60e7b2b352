package unnamed;

/**
 * Calls the delegate once, keeps the result and returns it on every later call. Serves as both an
 * InstanceProvider and a LazyValue.
 */
public final class DoubleCheckProvider<T> implements InstanceProvider<T>, LazyValue<T> {
  /**
   * This sentinel is distinct from null, so a null result from the delegate is cached and not
   * fetched again.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile InstanceProvider<T> delegate;
  public volatile Object instance = UNINITIALIZED;

  public DoubleCheckProvider(InstanceProvider<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  @SuppressWarnings("unchecked") // cast only happens when result comes from the delegate
  public T get() {
    // Reads the volatile field without a lock. The lock is taken only while nothing is stored yet.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Read again under the lock, because another thread may have stored the value since the
        // first check.
        result = instance;
        if (result == UNINITIALIZED) {
          // If delegate.get() re-entered this provider and already stored a value, a different
          // result here throws.
          Object newInstance = delegate.get();
          instance = result = checkReentrancy(instance, newInstance);
          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          delegate = null;
        }
      }
    }
    return (T) result;
  }

  /** Asserts that {@code instance} was not created re-entrantly. */
  public static Object checkReentrancy(Object instance, Object newInstance) {
    if (instance != UNINITIALIZED && instance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + instance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }

  /** Returns a {@code DoubleCheckProvider} that wraps the provider. */
  @SuppressWarnings("unchecked")
  public static <P extends InstanceProvider<T>, T> InstanceProvider<T> provider(P delegate) {
    // Returns the delegate unchanged if it already caches, so it is never wrapped twice.
    return delegate instanceof DoubleCheckProvider ? delegate : new DoubleCheckProvider<T>(delegate);
  }

  /** Returns a {@code LazyValue} for the provider. */
  @SuppressWarnings("unchecked")
  public static <P extends InstanceProvider<T>, T> LazyValue<T> lazy(P provider) {
    // If a LazyValue is passed in, just return it
    if (provider instanceof LazyValue) {
      return (LazyValue<T>) provider;
    }
    if (provider == null) {
      throw new NullPointerException();
    }
    return new DoubleCheckProvider<T>(provider);
  }

}
