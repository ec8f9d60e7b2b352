package unnamed

class ShortValue(value: Short): n47<Short>(value) {
    override fun a(module: mn6): r97 = module.v().u(pl6.SHORT)
    /**
     * Renders the text of a followed by ".toShort()".
     */
    override fun toString(): String = "$a.toShort()"
}
