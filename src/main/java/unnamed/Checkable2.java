/*
 * Declares one boolean query, isResolved, for implementers to answer.
 */
package unnamed;

public interface Checkable2 {
    boolean isResolved();
}
