/*
 * Sealed base for response types, with no members of its own.
 */
package unnamed

sealed class SealedResponse
