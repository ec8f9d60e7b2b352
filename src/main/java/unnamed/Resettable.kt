/*
 * A single-method contract for types that provide a reset call.
 */
package unnamed

interface Resettable {
    fun reset()
}
