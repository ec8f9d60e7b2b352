/*
 * A single shared SealedResponse instance that carries no data.
 */
package unnamed

object EmptyState : SealedResponse()
