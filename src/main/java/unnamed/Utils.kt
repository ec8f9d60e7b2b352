package unnamed

object Utils {
    /** A missing text becomes empty, so a banner always has its four texts. */
    fun normalize(value: String?): String = value.orEmpty()
}
