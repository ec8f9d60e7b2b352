package unnamed

import io.reactivex.functions.Consumer

/**
 * Raises updateRequiredEvent when the update check says an update should be requested.
 */
class UpdateRequiredConsumer(private val viewModel: MainViewModel) : Consumer<Boolean> {
    override fun accept(isRequired: Boolean) {
        if (isRequired) viewModel.updateRequiredEvent.value = null
    }
}
