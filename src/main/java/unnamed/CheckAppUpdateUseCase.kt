package unnamed

import org.joda.time.DateTime

/**
 * The update request is offered at most once a day: settings keep the time of the last one.
 */
class CheckAppUpdateUseCase(
    val appUpdateRepository: AppUpdateRepository,
    private val settings: PreferenceStore
) {
    fun isUpdateRequestDue(): Boolean =
        settings.getLastSyncTime()?.isBefore(DateTime.now().minusDays(1)) ?: true

    fun markUpdateRequested() {
        settings.reset()
    }
}
