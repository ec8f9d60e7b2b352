/*
 * Groups three reflective Methods that act as a getter, a setter and a remover.
 */
package unnamed

import java.lang.reflect.Method

internal class ReflectedMethods(
  val getter: Method,
  val setter: Method,
  val remover: Method
)
