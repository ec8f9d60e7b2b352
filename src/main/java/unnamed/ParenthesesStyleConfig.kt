/*
 * Extends the options list from n() by one element, then selects ALWAYS_PARENTHESIZED.
 */
package unnamed

object ParenthesesStyleConfig : (p27) -> Unit {
    override fun invoke(options: p27) {
        options.a(options.n() + listOf(nl6.k.w))
        options.m(h27.ALWAYS_PARENTHESIZED)
    }
}
