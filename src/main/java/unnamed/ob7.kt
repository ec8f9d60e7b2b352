/*
 * Node pairing an r97 with an optional link to another ob7.
 */
package unnamed

class ob7(type: r97, b: ob7?) {
    val a: r97 = type
    val b: ob7? = b
}
