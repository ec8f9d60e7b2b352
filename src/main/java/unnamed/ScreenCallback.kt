/*
 * Callback pair: one method receives a string with an int id, the other a dismissal.
 */
package unnamed

interface ScreenCallback {
    fun onValueChanged(s: String, id: Int)
    fun onDismiss2()
}
