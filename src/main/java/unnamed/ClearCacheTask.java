/*
 * Runnable that hands the captured time to the captured SessionComponent's updateTimestamp with
 * the flag true, and then starts a data request on the component host's data service.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ClearCacheTask implements Runnable {
    public final SessionComponent owner;
    public final long timestamp;

    public ClearCacheTask(SessionComponent component, long time) {
        this.owner = component;
        this.timestamp = time;
    }

    @Override
    public final void run() {
        SessionComponent component = this.owner;
        long time = this.timestamp;
        // The timestamp update runs before the data request, so the request is made after the
        // component has seen the new time.
        component.updateTimestamp(time, true);
        // A new, empty AtomicReference is passed on every run, so runs share no reference.
        component.host.getDataService().requestData(new AtomicReference<>());
    }
}
