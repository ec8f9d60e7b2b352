/*
 * Anything implementing this exposes one read-only name of type e17.
 */
package unnamed

interface lw6 {
    val name: e17
}
