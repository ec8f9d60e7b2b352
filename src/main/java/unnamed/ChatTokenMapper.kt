/*
 * RxJava mapping step that keeps only the token from the chat start info.
 */
package unnamed

import com.redmadrobot.domain.model.chat.ChatInitInfo
import io.reactivex.functions.Function

object ChatTokenMapper : Function<ChatInitInfo, String> {
    override fun apply(info: ChatInitInfo): String {
        return info.token
    }
}
