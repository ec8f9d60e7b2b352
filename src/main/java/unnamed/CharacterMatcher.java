/*
 * Base type for predicates that decide whether a single char matches; each subclass supplies the
 * test.
 */
package unnamed;

public abstract class CharacterMatcher {
    public abstract boolean matches(char c);
}
