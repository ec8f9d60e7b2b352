/*
 * Outcome that also exposes an integer arity property.
 */
package unnamed

interface FunctionWithArity<out R> : Outcome<R> {
    val arity: Int
}
