/*
 * Finds the first position at or after startIndex where any of the strings occurs. It returns that
 * index with the matched string's length, or null.
 */
package unnamed

class DelimiterIndexFinder(private val strings: List<String>, private val ignoreCase: Boolean): (CharSequence, Int) -> Pair<Int, Int>? {

    override fun invoke(seq: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val start = startIndex.let { if (it < 0) 0 else it }
        // A single string compared case-sensitively takes the plain indexOf path.
        if (!ignoreCase && strings.size == 1) {
            val string = strings.first()
            val index = seq.indexOf(string, startIndex = startIndex)
            if (index < 0) return null
            return Pair(index, string.length)
        }
        // Goes up to seq.length inclusive, so an empty string can match at the very end.
        val indices: IntProgression = start.rangeTo(seq.length)

        for (index in indices) {
            // At each position the earliest string in list order wins. For example, with ["a",
            // "ab"] and seq "ab", the result is (0, 1).
            val string = strings.find { it.regionMatches(0, seq, index, it.length, ignoreCase) }
            if (string != null) return Pair(index, string.length)
        }

        return null
    }

}
