/*
 * Singleton function reference that calls next() on a RegexMatch and returns its nullable result.
 */
package unnamed

object MatchNextFunction : FunctionReference(
    1, RegexMatch::class.java, "next", "next()Lkotlin/text/MatchResult;", 0
), Function1<RegexMatch, RegexMatch?> {
    override fun invoke(p1: RegexMatch): RegexMatch? {
        return p1.next()
    }
}
