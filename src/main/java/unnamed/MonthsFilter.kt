/*
 * An enum of three filter constants, whose declaration order gives them ordinals 0, 1 and 2.
 */
package unnamed

enum class MonthsFilter {

    ALL_MONTHS,
    FIRST_MONTH,
    NONE
}
