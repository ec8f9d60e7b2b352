/*
 * Sets up RegexSplitterBase with a RegexMatchFunction over the given ef7 value and with the given
 * limit.
 */
package unnamed

open class RegexPatternSplitter(
    regex: ef7,
    limit: Int
) : RegexSplitterBase(RegexMatchFunction(regex), limit)
