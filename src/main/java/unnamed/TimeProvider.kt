/*
 * Abstracts reading the current time as a millisecond count.
 */
package unnamed

interface TimeProvider {
    fun currentMillis(): Long
}
