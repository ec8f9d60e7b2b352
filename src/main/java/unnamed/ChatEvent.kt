/*
 * Signals that the chat screen handles once each. The object cases carry no data, while
 * SetInputText carries the text to put in the input and InputAvailability carries whether input is
 * enabled.
 */
package unnamed

/**
 * One-shot events of the chat screen.
 */
sealed class ChatEvent : UiEvent() {

    object OperatorTyping : ChatEvent()

    class SetInputText(val text: String?) : ChatEvent()

    object ChatClosed : ChatEvent()

    object ConnectionError : ChatEvent()

    object DownloadError : ChatEvent()

    object AttachmentError : ChatEvent()

    class InputAvailability(val isEnabled: Boolean) : ChatEvent()

    object ScrollToBottom : ChatEvent()
}
