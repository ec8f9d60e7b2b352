package unnamed

class ProfileStateReducer(
    private val schema: LoadableValue<ProfileSchema>,
    private val enabled: Boolean
) : (InputFieldsNewState, InputFieldsOldState) -> InputFieldsNewState {

    /**
     * oldState is ignored; birthDate and the checkbox flag always come from the constructor.
     */
    override fun invoke(newState: InputFieldsNewState, oldState: InputFieldsOldState): InputFieldsNewState =
        newState.copy(
            birthDate = schema,
            needShowParentsAgreementCheckBox = enabled
        )
}
