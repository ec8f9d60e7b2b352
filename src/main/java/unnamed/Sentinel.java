/*
 * Marker type with no methods; EMPTY is a shared constant instance of it.
 */
package unnamed;

public interface Sentinel {
    Sentinel EMPTY = new Sentinel() {};
}
