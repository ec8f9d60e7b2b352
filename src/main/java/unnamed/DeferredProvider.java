/*
 * Provider whose delegate starts as the EMPTY_PROVIDER sentinel. subscribe passes the delegate to
 * a handler at once when a real one is set, and otherwise queues the handler by chaining it onto
 * listener.
 */
package unnamed;

public class DeferredProvider<T> implements ValueProvider<T>, DeferredValue<T> {
    public static final DeferredValue.Handler<Object> NO_OP_LISTENER = provider -> {};
    public static final ValueProvider<Object> EMPTY_PROVIDER = () -> null;
    public DeferredValue.Handler<T> listener;
    public volatile ValueProvider<T> delegate;

    public DeferredProvider(DeferredValue.Handler<T> listener, ValueProvider<T> delegate) {
        this.listener = listener;
        this.delegate = delegate;
    }

    @Override
    public void subscribe(DeferredValue.Handler<T> handler) {
        // The fast path reads the volatile delegate without locking. The check is repeated under
        // the lock so that a delegate set between the two reads is not missed.
        ValueProvider<T> provider = this.delegate;
        if (provider != EMPTY_PROVIDER) {
            handler.handle(provider);
            return;
        }
        ValueProvider<T> available = null;
        ValueProvider<T> latest;
        synchronized (this) {
            latest = this.delegate;
            if (latest != EMPTY_PROVIDER) {
                available = latest;
            } else {
                // chain the new handler after the ones already waiting
                DeferredValue.Handler<T> previous = this.listener;
                this.listener = value -> {
                    previous.handle(value);
                    handler.handle(value);
                };
            }
        }
        if (available != null) {
            // The handler is called outside the lock, so its work does not hold this object's
            // monitor.
            handler.handle(latest);
        }
    }

    @Override
    public T get() {
        return this.delegate.get();
    }
}
