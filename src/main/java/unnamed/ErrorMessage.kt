/*
 * UI event that carries error message text and can be subclassed.
 */
package unnamed

open class ErrorMessage(val message: String) : UiEvent()
