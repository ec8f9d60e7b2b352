package unnamed

/**
 * Data class that pairs a matched string with its index range.
 */
data class MatchGroup(
    val value: String, 
    val range: IntRange
)
