/*
 * Global, nullable slot for a logger; @Volatile makes a new assignment visible to all threads.
 */
package unnamed

object LoggerHolder {
    @Volatile
    var logger: Logger2? = null

    interface Logger2 {
        fun info(message: String)
        fun error(throwable: Throwable, message: String)
    }
}
