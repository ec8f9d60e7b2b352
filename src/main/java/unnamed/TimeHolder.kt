/*
 * Holds a mutable timestamp exposed as a plain JVM field, starting at zero.
 */
package unnamed

internal open class TimeHolder(time: Long) {
    @JvmField
    var timestamp: Long = 0
}
