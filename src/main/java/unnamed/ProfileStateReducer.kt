package unnamed

class ProfileStateReducer(
    private val birthDate: LoadableValue<String>,
    private val isButtonActive: Boolean
) : (InputFieldsNewState, InputFieldsOldState) -> InputFieldsNewState {

    /**
     * oldState is ignored; birthDate and whether the form may be saved always come from the constructor.
     */
    override fun invoke(newState: InputFieldsNewState, oldState: InputFieldsOldState): InputFieldsNewState =
        newState.copy(
            birthDate = birthDate,
            updateEnable = isButtonActive
        )
}
