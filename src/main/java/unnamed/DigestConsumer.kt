/*
 * Handles a MirPassDigestResponse by ending editing on the owner's session state, then sending it
 * as result 101.
 */
package unnamed

import com.redmadrobot.domain.model.mir_pass.MirPassDigestResponse

class DigestConsumer<T>(private val owner: MirPassViewModel) : l46<MirPassDigestResponse> {
    override fun accept(res: MirPassDigestResponse) {
        with(owner) {
            sessionState.endEditing()
            sessionState.sendResult(101, res)
        }
    }
}
