/*
 * Holds regular expressions for card-like digit runs of 19, 18, 18, 17 and 16 digits, listed
 * longest first.
 */
package unnamed

class CardNumberPatterns {

    companion object {
        /**
         * Each entry accepts dashed groups, groups joined by optional whitespace (\s* also matches
         * none), or one unbroken run.
         */
        val patterns = listOf(
            "\\d{4}-\\d{4}-\\d{4}-\\d{4}-\\d{3}|\\d{4}\\s*\\d{4}\\s*\\d{4}\\s*\\d{4}\\s*\\d{3}|\\d{19}",
            "\\d{4}-\\d{4}-\\d{4}-\\d{6}|\\d{4}\\s*\\d{4}\\s*\\d{4}\\s*\\d{6}|\\d{18}",
            "\\d{4}-\\d{4}-\\d{4}-\\d{4}-\\d{2}|\\d{4}\\s*\\d{4}\\s*\\d{4}\\s*\\d{4}\\s*\\d{2}|\\d{16}-\\d{2}|\\d{16}\\s*\\d{2}'",
            "\\d{4}-\\d{4}-\\d{4}-\\d{5}|\\d{4}\\s*\\d{4}\\s*\\d{4}\\s*\\d{5}|\\d{17}",
            "\\d{4}-\\d{4}-\\d{4}-\\d{4}|\\d{4}\\s*\\d{4}\\s*\\d{4}\\s*\\d{4}|\\d{16}"
        )
    }
}
