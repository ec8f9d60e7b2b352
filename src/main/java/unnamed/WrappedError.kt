/*
 * Error that carries a message together with the Throwable that caused it.
 */
package unnamed

class WrappedError(message: String, cause: Throwable) : Error(message, cause)
