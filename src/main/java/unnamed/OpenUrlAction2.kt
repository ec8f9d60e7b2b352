/*
 * Three-argument callback that opens the first string as a URL through the dialog fragment.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class OpenUrlAction2(val navigator: GameTaskDetailsBottomDialogFragment) :
    Lambda<Unit>(3),
    TriFunction<String, String?, String?, Unit> {

    override fun apply(p1: String, p2: String?, p3: String?) {
        GameTaskDetailsBottomDialogFragment.openUrl(navigator, p1)
    }

}
