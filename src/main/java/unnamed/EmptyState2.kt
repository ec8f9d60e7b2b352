/*
 * Singleton layer that adds nothing to DefaultLayer.
 */
package unnamed

object EmptyState2: DefaultLayer()
