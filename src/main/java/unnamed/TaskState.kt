/*
 * Task screen states: loading, a loaded task offer, or failure with its cause.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.TaskOffer

sealed class TaskState {
    object Loading : TaskState()
    data class Details(val offer: TaskOffer) : TaskState()
    data class Error(val error: Throwable) : TaskState()
}
