/*
 * A single shared DefaultLayer instance that declares nothing of its own.
 */
package unnamed

object NoOpItem : DefaultLayer()
