/*
 * Error subclass that carries only a message and adds no fields or behaviour.
 */
package unnamed

internal class ValidationError(message: String) : Error(message)
