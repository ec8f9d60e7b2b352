package unnamed;

/**
 * A callback to run.
 */
public interface Action {
    void run();
}
