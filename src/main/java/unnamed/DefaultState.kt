/*
 * Single shared instance of DefaultLayer, declared as a Kotlin object.
 */
package unnamed

object DefaultState : DefaultLayer()
