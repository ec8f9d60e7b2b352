package unnamed

// Wraps a function so it can be passed where a consumer is expected.
class ConsumerAdapter(
    private val callback: (Any?) -> Unit
) : l46<Any?> {

    override fun accept(value: Any?) {
        // Every value, including null, goes straight to the callback.
        callback.invoke(value)
    }
}
