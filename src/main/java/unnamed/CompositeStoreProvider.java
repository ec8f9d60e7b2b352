/*
 * Fetches store info from a LocalStore made per instance and chains a StoreFallback onto that
 * result, and also holds a SharedStore created lazily and shared by all instances.
 */
package unnamed;

import android.content.Context;

public final class CompositeStoreProvider implements StoreProvider {
    public final StoreProvider primaryStore;
    public final StoreProvider sharedStore;

    public CompositeStoreProvider(Context context) {
        AvailabilityChecker availabilityChecker = AvailabilityChecker.INSTANCE;
        this.primaryStore = new LocalStore(context, availabilityChecker);
        StoreProvider store;
        // Locking on SharedStore.class makes concurrent constructors create only one shared
        // instance, built from the application context rather than the passed context.
        synchronized (SharedStore.class) {
            ResultHelper.checkNotNull(context, "Context must not be null");
            if (SharedStore.instance == null) {
                SharedStore.instance = new SharedStore(context.getApplicationContext());
            }
            store = SharedStore.instance;
        }
        this.sharedStore = store;
    }

    @Override
    public final AsyncResult<StoreInfo> fetch() {
        AsyncResult<StoreInfo> result = this.primaryStore.fetch();
        StoreFallback fallback = new StoreFallback(this);
        AsyncResultImpl resultImpl = (AsyncResultImpl) result;
        if (resultImpl == null) {
            throw null;
        }
        // The fallback is chained onto the primary result with ResultExecutors.DEFAULT; a null
        // primary result makes fetch throw NullPointerException.
        return resultImpl.chain(ResultExecutors.DEFAULT, fallback);
    }
}
