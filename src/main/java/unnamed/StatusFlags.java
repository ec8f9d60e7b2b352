/*
 * Exposes two boolean queries reporting whether an object is enabled and ready.
 */
package unnamed;

public interface StatusFlags {
    boolean isEnabled();

    boolean isReady();
}
