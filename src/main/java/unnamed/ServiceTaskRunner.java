/*
 * Submits a new ServiceTask for the worker to the worker's executor, rather than running the task
 * on the calling thread.
 */
package unnamed;

public final class ServiceTaskRunner implements Runnable {
    public final ServiceWorker worker;

    @Override
    public final void run() {
        ServiceWorker serviceWorker = this.worker;
        serviceWorker.executor.execute(new ServiceTask(serviceWorker));
    }

    public ServiceTaskRunner(ServiceWorker serviceWorker) {
        this.worker = serviceWorker;
    }
}
