/*
 * Lifecycle listener whose onCreate, onStart, onResume and onPause callbacks ignore their stage
 * argument and return at once, so registering it has no effect on these events.
 */
package unnamed;

public class NoOpListener implements Lifecycle.Listener {
    public NoOpListener() {
    }

    @Override
    public void onCreate(Lifecycle stage) {
    }

    @Override
    public void onStart(Lifecycle stage) {
    }

    @Override
    public void onResume(Lifecycle stage) {
    }

    @Override
    public void onPause(Lifecycle stage) {
    }
}
