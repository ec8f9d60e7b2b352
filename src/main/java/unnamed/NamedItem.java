/*
 * Declares accessors for an item's display label and its description.
 */
package unnamed;

public interface NamedItem {
    String getLabel();

    String getDescription();

}
