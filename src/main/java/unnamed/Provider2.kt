/*
 * Supplies an optional PassengerType, and NullProvider always yields null.
 */
package unnamed

interface Provider2 {
    val result: PassengerType?

    object NullProvider : Provider2 {
        override val result: PassengerType? = null
    }
}
