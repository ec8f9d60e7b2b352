/*
 * Zero-argument callback that opens the help URL from the profile fragment's activity.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CloseActivityAction(
    private val f: ProfileFragment
) : Lambda<Unit>(0), NoArgFunction {
    override fun invoke() {
        AppUtils.openHelpUrl(f.requireActivity())
    }
}
