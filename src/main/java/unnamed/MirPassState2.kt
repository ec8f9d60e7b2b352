/*
 * Models the mir pass screen states: loading, empty, failure with its cause, or a loaded list.
 */
package unnamed

import com.redmadrobot.domain.model.mir_pass.MirPassList

sealed class MirPassState2 {
    object Loading : MirPassState2()
    object Empty : MirPassState2()
    data class Error(val error: Throwable) : MirPassState2()
    data class Content(val mirPassList: MirPassList) : MirPassState2()
}
