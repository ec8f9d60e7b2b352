/*
 * Wraps an Int-keyed map of ox6 values and exposes that same map as a.
 */
package unnamed

class iy6(map: Map<Int, ox6>) {
    val a: Map<Int, ox6> = map
}
