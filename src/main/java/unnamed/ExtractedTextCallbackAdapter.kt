/*
 * Adapts a two-argument lambda to ResultCallback by forwarding both arguments unchanged.
 */
package unnamed

class ExtractedTextCallbackAdapter(val callback: (type: Boolean, extractedText: String) -> Unit): ResultCallback {
    override fun onResult(type: Boolean, extractedText: String) = callback.invoke(type, extractedText)
}
