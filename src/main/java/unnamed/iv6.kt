/*
 * Predicate on zw6 that returns the negation of R().
 */
package unnamed

object iv6 : (zw6) -> Boolean {
    override fun invoke(p1: zw6): Boolean {
        return !p1.R()
    }
}
