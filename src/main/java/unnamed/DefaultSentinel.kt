/*
 * Single shared instance of DefaultLayer that adds no members of its own.
 */
package unnamed

object DefaultSentinel : DefaultLayer()
