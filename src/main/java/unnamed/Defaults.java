/*
 * Declares a subclass of BaseConfig that adds no fields or behavior.
 */
package unnamed;

public class Defaults extends BaseConfig {
}
