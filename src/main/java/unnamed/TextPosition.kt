/*
 * Enumerates three text positions: BEGINNING, MIDDLE and AFTER_DOT.
 */
package unnamed

enum class TextPosition {
    BEGINNING, MIDDLE, AFTER_DOT
}
