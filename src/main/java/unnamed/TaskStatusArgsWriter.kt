/*
 * Stores the held task status in the given Bundle as a Serializable under one fixed key.
 */
package unnamed

import android.os.Bundle
import com.redmadrobot.domain.model.gamification.TaskStatus

internal class TaskStatusArgsWriter(private val status: TaskStatus) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("TASK_STATUS_KEY", status)
    }
}
