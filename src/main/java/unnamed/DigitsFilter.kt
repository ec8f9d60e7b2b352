/*
 * Splitter set up with the pattern for one or more digits and maxLen.
 */
package unnamed

internal class DigitsFilter(maxLen: Int) : RegexPatternSplitter(Regex("\\d+"), maxLen)
