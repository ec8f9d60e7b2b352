/*
 * Contract for an object that can be reset and can report a count.
 */
package unnamed

interface CountedResettable {

    fun reset()
    fun count(): Int
}
