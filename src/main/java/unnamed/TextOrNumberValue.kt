/*
 * A text value that is either plain or carries an index alongside its text.
 */
package unnamed

sealed class TextOrNumberValue(val text: String) {
    class NumberedTextValue(data: String, val index: Int) : TextOrNumberValue(data)
    class TextValue(data: String) : TextOrNumberValue(data)
}
