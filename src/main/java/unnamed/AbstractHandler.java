/*
 * Abstract listener type that extends CallbackContainer.Listener and adds no members of its own.
 */
package unnamed;

public abstract class AbstractHandler extends CallbackContainer.Listener {}
