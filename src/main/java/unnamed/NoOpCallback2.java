/*
 * Shared stateless u01 instance that adds no members of its own.
 */
package unnamed;

public final class NoOpCallback2 implements u01 {
    public static final NoOpCallback2 INSTANCE = new NoOpCallback2();
}
