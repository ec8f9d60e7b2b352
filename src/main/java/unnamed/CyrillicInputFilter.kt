/*
 * Configures the parent with a pattern of one or more letters а–я or А–Я, plus the given
 * maxLength.
 */
package unnamed

class CyrillicInputFilter(
    maxLength: Int
) : RegexPatternSplitter(
    supportedPattern = Regex("^[а-яА-Я]+$"),
    maxLength = maxLength
)
