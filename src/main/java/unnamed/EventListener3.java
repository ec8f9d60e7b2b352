/*
 * Declares a callback that receives one Event per onEvent call.
 */
package unnamed;

public interface EventListener3 {
    void onEvent(Event event);
}
