package unnamed

object NameUtils {

    /**
     * Unicode letters and digits are kept; "a-b c" becomes "a_b_c", with no runs collapsed.
     */
    private val NON_WORD_REGEX = Regex("[^\\p{L}\\p{Digit}]")

    /**
     * Replaces every character that is neither a letter nor a digit with an underscore.
     */
    fun constructName(name: String): String {
        return NON_WORD_REGEX.replace(name, "_")
    }
}
