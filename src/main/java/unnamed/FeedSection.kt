/*
 * Enum with two values, naming the FEED and MIR_PASS_LIST sections.
 */
package unnamed

enum class FeedSection {
    FEED,
    MIR_PASS_LIST
}
