/*
 * Declares a source that returns a list of component specs.
 */
package unnamed;

import java.util.List;

public interface ComponentListSource {
    List<ComponentSpec<?>> getComponents();
}
