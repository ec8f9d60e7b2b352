/*
 * Wraps a string callback and forwards each call to it unchanged.
 */
package unnamed

class StringConsumerAdapter(val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        callback.invoke(text)
    }
}
