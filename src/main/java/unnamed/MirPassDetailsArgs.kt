package unnamed

import android.os.Bundle
import com.redmadrobot.domain.model.mir_pass.MirPassCardItem

/**
 * The arguments of [MirPassDetailsFragment], under the keys it reads them back from.
 */
class MirPassDetailsArgs(
    private val activeList: List<MirPassCardItem>,
    private val currentItem: MirPassCardItem,
    private val screenContext: ScreenContext,
    private val isShowMirPassButton: Boolean
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelableArrayList("active_pass_key", ArrayList(activeList))
        bundle.putParcelable("current_pass_key", currentItem)
        ScreenContextBundler(screenContext)(bundle)
        bundle.putBoolean("is_show_mir_pass_button", isShowMirPassButton)
    }
}
