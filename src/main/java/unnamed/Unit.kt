package unnamed

/**
 * This is a separate object from kotlin.Unit, despite the matching name and text.
 */
object Unit {
    /**
     * Always returns the string `"kotlin.Unit"`.
     */
    override fun toString() = "kotlin.Unit"
}
