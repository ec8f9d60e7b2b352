/*
 * Validates a typed birth date against the shown profile and pushes the result and the send-button
 * state into the view model.
 */
package unnamed

class BirthdayChangeHandler(
    private val viewModel: ProfileViewModel
) : (TextOrNumberValue) -> Unit {
    override fun invoke(p1: TextOrNumberValue) {
        // Input is ignored unless the profile is shown.
        val bannerState = viewModel.state.value as? BannerState.Content ?: return
        val input = p1.text
        val user = bannerState.initialValue.birthDate
        val everChanged = bannerState.initialValue.isBirthDateEnable
        val date = input.toDateTimeOrNull()
        // For example, with editing disabled even a valid date is Invalid. With editing enabled,
        // the stored day gives Empty and any other parseable date gives Valid.
        val birthday = when {
            date == null -> LoadableValue.Invalid(text = input)
            !everChanged -> LoadableValue.Invalid(text = input)
            date.isSameDay(user) -> LoadableValue.Empty<String>()
            else -> LoadableValue.Valid(text = input)
        }
        val validBirthday = birthday as? LoadableValue.Valid<String>
        // The button turns on only for a Valid date that parses again and passes both isInRange
        // and isBeforeMax. Every other case leaves it off.
        val canSend = validBirthday != null && validBirthday.text.toDateTimeOrNull()
            ?.let { it.isInRange() && it.isBeforeMax() } ?: false

        val reduceLambda = ProfileStateReducer(
            birthDate = birthday,
            isButtonActive = canSend
        )
        viewModel.updateFields(reduceLambda)
    }
}
