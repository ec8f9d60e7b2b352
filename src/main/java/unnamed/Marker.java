/*
 * Generic interface with type parameter T and no members.
 */
package unnamed;

public interface Marker<T> {
}
