/*
 * Another message-only Error subclass, separate from ValidationError and not related to it.
 */
package unnamed

internal class ValidationFailure(message: String) : Error(message)
