/*
 * Stateless ValueProvider singleton, shared through INSTANCE.
 */
package unnamed;

public final class DefaultProvider2 implements ValueProvider {
    public static final DefaultProvider2 INSTANCE = new DefaultProvider2();
}
