/*
 * Uses a pattern of eleven consecutive digits and passes the character limit to
 * RegexPatternSplitter.
 */
package unnamed

internal class PhoneDigitsValidator(allowedChars: Int) : RegexPatternSplitter(
    maxChars = allowedChars,
    pattern = "\\d{11}".toRegex()
)
