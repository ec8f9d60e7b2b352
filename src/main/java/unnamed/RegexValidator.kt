/*
 * Text validator that passes when pattern finds a match anywhere in the text.
 */
package unnamed

import java.util.regex.Pattern

open class RegexValidator(
        pattern: Pattern,
        flags: Int
) : TextValidator({ it -> pattern.matcher(it).find() }, flags)
