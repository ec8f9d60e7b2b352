package unnamed

/**
 * Which sides of the rows of one item class SpacingItemDecoration2 spaces.
 */
data class SpacingRule(
    val itemClass: Class<*>,
    val top: Boolean,
    val left: Boolean,
    val right: Boolean,
    val bottom: Boolean
)
