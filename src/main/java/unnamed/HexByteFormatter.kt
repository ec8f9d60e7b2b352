package unnamed

object HexByteFormatter : Function1<Number, String> {
    override fun invoke(p1: Number): String {
        // toByte keeps the low eight bits and %02x prints a negative byte unsigned, so 255 and -1
        // both give "ff", and 10 gives "0a".
        return String.format("%02x", p1.toByte())
    }
}
