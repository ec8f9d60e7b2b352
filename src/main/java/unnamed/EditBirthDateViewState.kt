package unnamed

/**
 * State of the birth date confirmation sheet: the confirm button's state and whether the
 * confirmation text (rather than the question hint) shows.
 */
data class EditBirthDateViewState(
    val type: ButtonState = ButtonState.DISABLED,
    val isConfirmVisible: Boolean = false
) {
    enum class ButtonState { ENABLED, DISABLED, LOADING }
}
