/*
 * Completes a connection to the remote measurement service under the owner's lock. It always
 * clears the connecting flag. If the client is not connected yet, it checks the worker thread,
 * stores the binder, starts the idle timer and runs queued tasks.
 */
package unnamed;

public final class ServiceConnectedRunnable implements Runnable {
    public final ServiceOwner service;
    public final ServiceBinder connection;

    @Override
    public final void run() {
        ServiceOwner serviceOwner = this.service;
        synchronized (serviceOwner) {
            // connecting is cleared even when the client turns out to be connected already.
            serviceOwner.connecting = false;
            if (!serviceOwner.measurement.isConnected()) {
                serviceOwner.measurement.core.getLogger().debug.log("Connected to remote service");
                AppMeasurementHelper client = serviceOwner.measurement;
                ServiceBinder binder = this.connection;
                client.checkOnWorkerThread();
                // A null binder fails here, before the client's service field is replaced.
                ResultHelper.checkNotNull(binder);
                client.service = binder;
                // The binder is stored before the idle timer starts and the queued tasks run.
                client.startIdleTimer();
                client.runQueuedTasks();
            }
        }
    }

    public ServiceConnectedRunnable(ServiceOwner serviceOwner, ServiceBinder binder) {
        this.service = serviceOwner;
        this.connection = binder;
    }
}
