/*
 * A shared function that returns toString() of whatever it is given.
 */
package unnamed

object ToStringFunction: (Any) -> String {
  override fun invoke(it: Any): String = it.toString()
}
