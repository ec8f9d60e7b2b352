/*
 * Defines three constants, INVARIANT, IN and OUT, with ordinals 0 to 2.
 */
package unnamed

enum class ti6 {
    INVARIANT,
    IN,
    OUT
}
