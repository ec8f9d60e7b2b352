/*
 * Defers a subscription lookup: each call wraps a new SubscriptionLookup for the stored service
 * and package name in a new ResultFuture and returns it.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SubscriptionCallable implements Callable {
    public final SubscriptionService subscriptionService;

    public final String packageName;

    public SubscriptionCallable(SubscriptionService subscriptionService, String packageName) {
        this.subscriptionService = subscriptionService;
        this.packageName = packageName;
    }

    @Override
    public final Object call() {
        return new ResultFuture(new SubscriptionLookup(subscriptionService, packageName));
    }
}
