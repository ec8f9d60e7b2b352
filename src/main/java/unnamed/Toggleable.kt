/*
 * Contract for objects that report through isActive whether they are active.
 */
package unnamed

interface Toggleable {

    fun isActive(): Boolean
}
