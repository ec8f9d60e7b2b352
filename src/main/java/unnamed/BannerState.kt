package unnamed

/**
 * The profile screen's state. Content holds the loaded profile (initialValue), the user's pending
 * edits (editableValue) and the birth-date banner flags; band FULL fills the form from the loaded
 * profile, ONLY_SNILS_NOT_FILLED from the edits.
 */
sealed class BannerState {

    object Loading : BannerState()

    class Error(val error: Throwable) : BannerState()

    data class Content(
        val initialValue: InputFieldsOldState,
        val editableValue: InputFieldsNewState,
        val band: Band,
        val shouldBeInvisible: Boolean,
        val confirmLoading: Boolean
    ) : BannerState() {
        enum class Band { FULL, ONLY_SNILS_NOT_FILLED }
    }
}
