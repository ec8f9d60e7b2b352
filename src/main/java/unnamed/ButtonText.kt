/*
 * Button content given either as a string or as raw image bytes.
 */
package unnamed

sealed class ButtonText {
    data class Text(val value: String) : ButtonText()
    class Image(val value: ByteArray) : ButtonText()
}
