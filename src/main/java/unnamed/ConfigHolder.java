/*
 * Holds a ConfigData reference that is fixed at construction and exposed as the public delegate
 * field.
 */
package unnamed;

public class ConfigHolder {
    public final ConfigData delegate;

    public ConfigHolder(ConfigData delegate) {
        this.delegate = delegate;
    }
}
