/*
 * Stateless ValueProvider shared through one INSTANCE; it declares no members of its own.
 */
package unnamed;

public final class DefaultProvider implements ValueProvider {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
