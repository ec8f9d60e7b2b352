/*
 * Writes the captured flag into a Bundle under the FROM_OFFERS_GROUP_FRAGMENT key.
 */
package unnamed

import android.os.Bundle

class FromOffersGroupSetter(private val fromOffersGroup: Boolean) : Function1<Bundle, Unit> {

    override fun invoke(p1: Bundle) {
        p1.apply {
            putBoolean("FROM_OFFERS_GROUP_FRAGMENT", fromOffersGroup)
        }
    }
}
