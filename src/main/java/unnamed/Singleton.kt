/*
 * A single shared instance of BaseLeafFactory that adds nothing to it.
 */
package unnamed

object Singleton : BaseLeafFactory()
