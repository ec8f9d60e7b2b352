/*
 * Zero-argument function that runs the regex search from startIndex only when invoked, returning
 * null if nothing matches.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DeferredFindCall(
    private val matcher: Regex,
    private val input: CharSequence,
    private val startIndex: Int
) : Lambda<MatchResult?>(0), () -> MatchResult? {
    override fun invoke(): MatchResult? = matcher.find(input, startIndex)
}
