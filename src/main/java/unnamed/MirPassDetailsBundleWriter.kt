/*
 * Writes the Mir Pass details arguments into a Bundle under fixed string keys, so the reading side
 * must use the same keys. Each invoke puts the active pass list, the current pass, the screen
 * context and the button flag.
 */
package unnamed

import android.os.Bundle
import com.redmadrobot.domain.model.mir_pass.MirPassCardItem
import java.util.ArrayList

class MirPassDetailsBundleWriter(
    private val activePasses: List<MirPassCardItem>,
    private val currentPass: MirPassCardItem,
    private val screenContext: FeedSection,
    private val showMirPassButton: Boolean
) : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type.
        p1.putParcelableArrayList("active_pass_key", ArrayList(activePasses))
        p1.putParcelable("current_pass_key", currentPass)
        p1.putSerializable("mir_pass_details_screen_context_key", screenContext)
        p1.putBoolean("is_show_mir_pass_button", showMirPassButton)
    }
}
