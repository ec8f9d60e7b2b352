package unnamed

object IdentityFunction : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Returns its argument unchanged; null maps to null.
        return value
    }

}
