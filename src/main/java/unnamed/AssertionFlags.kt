/*
 * Reads once, when the object loads, whether JVM assertions are enabled for this class.
 */
package unnamed

internal object AssertionFlags {
    val ASSERTIONS_ENABLED = AssertionFlags::class.java.desiredAssertionStatus()
}
