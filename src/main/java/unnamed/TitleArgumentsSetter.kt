/*
 * Writes the special instructions title resource into a Bundle under TITLE_RES.
 */
package unnamed

import android.os.Bundle

object TitleArgumentsSetter : (Bundle) -> Unit {
    override fun invoke(args: Bundle) {
        args.putInt("TITLE_RES", R.string.special_instructions_title)
    }
}
