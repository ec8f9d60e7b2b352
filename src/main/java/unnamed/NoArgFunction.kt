/*
 * Functional interface for a zero-argument call returning R, usable with lambda syntax.
 */
package unnamed

fun interface NoArgFunction<out R> : Outcome<R> {
    operator fun invoke(): R
}
