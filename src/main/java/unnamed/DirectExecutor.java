/*
 * Executor that runs each task at once, synchronously, on the caller's thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
