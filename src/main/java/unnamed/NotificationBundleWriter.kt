/*
 * Writes a dialog model's icon, title and description into a Bundle under fixed extra keys,
 * together with its duration when one is set.
 */
package unnamed

import android.os.Bundle

class NotificationBundleWriter(val model: DetailsDialogInfo) : Function1<Bundle, Unit> {

    override fun invoke(p1: Bundle) {
        val bundle = p1
        val model = model
        bundle.putInt("EXTRA_ICON_KEY", model.iconRes)
        bundle.putInt("EXTRA_TITLE_KEY", model.titleRes)
        bundle.putString("EXTRA_DESCRIPTION_KEY", model.description)
        // The duration key is written only when duration is non-null, so anyone reading the bundle
        // must cope with it being absent.
        model.duration?.apply { bundle.putInt("EXTRA_DURATION_KEY", toInt()) }
    }
}
