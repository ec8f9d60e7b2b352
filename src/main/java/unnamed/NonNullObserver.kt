package unnamed

internal class NonNullObserver<T> (
        private val action: (T) -> Unit
) : Consumer3<T> {

    override fun accept(value: T) {
        // Null values are dropped, so action sees only non-null input.
        value?.let(action)
    }
}
