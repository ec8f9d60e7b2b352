/*
 * One-argument functional interface that is also an Outcome of R.
 */
package unnamed

fun interface SingleArgFunction<in P1, out R> : Outcome<R> {
    fun invoke(p1: P1): R
}
