/*
 * Immutable button display flags; the defaults describe a visible, enabled, idle button.
 */
package unnamed

data class OffersGroupButtonState(
    val isVisible: Boolean = true,
    val hasExitAnim: Boolean = false,
    val isEnable: Boolean = true,
    val isLoading: Boolean = false,
    val activationEnable: Boolean = true
)
