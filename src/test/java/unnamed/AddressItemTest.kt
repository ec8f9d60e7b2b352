/*
 * Checks how AddressItem binds a Shop to a row inflated from the item's own layout. The view is
 * inflated with no parent, a view holder is made from it, and bind runs at position 0. The row's
 * text views and their visibility are then read back.
 */
package unnamed

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.redmadrobot.domain.model.shop.Shop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A shop's row in the addresses sheet: joined address and hours, missing parts hidden. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressItemTest {

    @Test
    fun shopRowJoinsItsPartsAndHidesWhatIsMissing() {
        // cityName "A" and location "B" join as "A, B", and the blank regionName " " is left out.
        // The two workHours entries join with ". ". No phone or subway stations are given, so both
        // of those views are expected to be gone.
        val shop = Shop("1", "brand", 1, "group", cityName = "A", regionName = " ", location = "B",
            workHours = listOf("9-18", "Sat 10-16"))
        val item = AddressItem(shop)
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(item.getLayoutId(), null)
        item.bind(item.createViewHolder(view), 0)

        assertEquals("A, B", view.findViewById<TextView>(R.id.item_address_address_text_view).text.toString())
        assertEquals("9-18. Sat 10-16", view.findViewById<TextView>(R.id.item_address_work_hours_text_view).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.item_address_phone_number_text_view).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.item_address_subway_stations_recycler).visibility)
    }
}
