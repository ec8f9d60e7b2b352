/*
 * ValueEntry implementation that carries one mutable string given at construction.
 */
package unnamed;

public class NamedValue implements ValueEntry {
    public String value;

    public NamedValue(String value) {
        this.value = value;
    }
}
