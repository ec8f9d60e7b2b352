/*
 * Single-method callback that receives a string result, which may be null.
 */
package unnamed

interface StringCallback {
    fun onResult(result: String?)
}
