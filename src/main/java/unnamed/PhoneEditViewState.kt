/*
 * Immutable phone-editing screen state: entered phone, whether the button is enabled, and whether
 * loading is shown.
 */
package unnamed

data class PhoneEditViewState(
    val phone: String,
    val isButtonEnabled: Boolean,
    val showLoading: Boolean
)
