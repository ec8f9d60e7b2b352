/*
 * Supplies the executor for one named writer. It reuses the ExecutorService already registered
 * under that name in the passed map, or else creates a one-thread pool with a NamedThreadFactory
 * and registers it. Providers that share a map and a name therefore share one executor.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestsExecutorProvider implements ExecutorProvider {
    public final ExceptionHandler config;
    public final ExecutorService executor;

    public RequestsExecutorProvider(String name, ExceptionHandler config, Map<String, ExecutorService> executorServices) {
        this.config = config;
        ExecutorService executor;
        if (executorServices.containsKey(name)) {
            executor = executorServices.get(name);
        } else {
            NamedThreadFactory namedThreadFactory = new NamedThreadFactory(this, name);
            executor = Executors.newFixedThreadPool(1, namedThreadFactory);
            executorServices.put(name, executor);
        }
        this.executor = executor;
    }
}
