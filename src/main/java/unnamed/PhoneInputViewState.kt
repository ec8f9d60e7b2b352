package unnamed

import com.redmadrobot.domain.model.auth.Url

/**
 * Idle while a code is requested. Error is the content state; its error is shown once.
 */
sealed class PhoneInputViewState {
    object Idle : PhoneInputViewState()

    data class Content(val urls: List<Url>, val clickable: Boolean)

    data class Error(
        val phone: String = "",
        val enabled: Boolean = false,
        val content: Content = Content(emptyList(), false),
        val error: Throwable? = null
    ) : PhoneInputViewState()
}
