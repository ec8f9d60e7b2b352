/*
 * Function object that returns g() of an sm6 and throws when that is null.
 */
package unnamed

object ResultDataExtractor : (sm6) -> r97 {
    override fun invoke(it: sm6): r97 {
        val rm = it
        val r = rm.g()!!
        return r
    }
}
