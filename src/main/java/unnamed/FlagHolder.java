/*
 * Immutable holder for one boolean, set at construction.
 */
package unnamed;

public class FlagHolder {

    public final boolean enabled;

    public FlagHolder(boolean bool) {
        this.enabled = bool;
    }
}
