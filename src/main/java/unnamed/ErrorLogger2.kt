package unnamed

object ErrorLogger2 : Consumer2<Throwable?> {
    override fun accept(value: Throwable?) {
        // Every value is logged under the MainViewModel tag, with null passed through unchanged.
        Logger2.tag("MainViewModel").log(value)
    }
}
