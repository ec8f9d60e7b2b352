/*
 * Contract for something that can be started and given a NavigatorAdapter.
 */
package unnamed;

public interface NavigatorHolder {
    void start();
    void setListener(NavigatorAdapter adapter);
}
