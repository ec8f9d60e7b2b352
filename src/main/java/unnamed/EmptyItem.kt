/*
 * Singleton DefaultLayer that adds no members of its own.
 */
package unnamed

object EmptyItem : DefaultLayer()
