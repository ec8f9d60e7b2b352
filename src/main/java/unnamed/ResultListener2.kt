/*
 * Callback through which a single TextSource result reaches its implementer.
 */
package unnamed

interface ResultListener2 {

    fun onResult(result: TextSource)
}
