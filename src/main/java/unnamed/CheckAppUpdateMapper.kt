package unnamed

import io.reactivex.functions.Function

/**
 * An available update is reported only when a request is due; reporting it marks it requested.
 */
class CheckAppUpdateMapper(private val useCase: CheckAppUpdateUseCase) : Function<Boolean, Boolean> {
    override fun apply(isAvailable: Boolean): Boolean {
        val isRequired = isAvailable && useCase.isUpdateRequestDue()
        if (isRequired) useCase.markUpdateRequested()
        return isRequired
    }
}
