/*
 * Mutable holder for a single name string, null until assigned.
 */
package unnamed;

public class NamedHolder {
    public String name;
}
