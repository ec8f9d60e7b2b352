/*
 * Shows a shop's address, metro stations, work hours and phone in one list item, hiding each
 * section whose data is missing or blank. createHolder prepares the nested station list once per
 * holder with a linear layout, a snap helper and a BannersAdapter. bindViewHolder then runs four
 * binders that each read shop and toggle one view's visibility. Equality and hash depend only on
 * shop, so items with equal shops are treated as the same item.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.redmadrobot.domain.model.shop.Shop
import kotlinx.android.synthetic.main.item_address.view.*

class AddressItem(
    private val shop: Shop
) : BaseTaskItem() {
    override fun createViewHolder(itemView: View) = createHolder(itemView)

    override fun bindViewHolder(holder: ItemViewHolderBase, position: Int) {
        val viewHolder = holder
        viewHolder.bindName()
        viewHolder.bindMetroStations()
        viewHolder.bindWorkHours()
        viewHolder.bindPhone()
    }

    private fun ItemViewHolderBase.bindName() {
        val addressList = with(shop) {
            // Null parts become empty and blank ones are dropped: region "", city "Moscow",
            // location "Lenina 1" gives "Moscow, Lenina 1", and the view is hidden only when all
            // three are blank.
            arrayOf(regionName.orEmpty(), cityName.orEmpty(), location.orEmpty())
                .filterNot(String::isBlank)
        }
        val address = addressList.joinToString(", ")
        if (address.isEmpty()) {
            itemView.item_address_address_text_view.makeGone()
        } else {
            itemView.item_address_address_text_view.makeVisible()
            itemView.item_address_address_text_view.text = address
        }
    }

    private fun ItemViewHolderBase.bindMetroStations() {
        val metroStations = shop.metroStations
        if (metroStations.isNullOrEmpty()) {
            itemView.item_address_subway_stations_recycler.makeGone()
        } else {
            itemView.item_address_subway_stations_recycler.makeVisible()
            // If every station name is blank, the recycler stays visible with an empty list.
            val items = metroStations.filterNot { it.name.isBlank() }.map { SubwayItem(it) }
            // The adapter is set in createHolder; if it is not a BannersAdapter, the as? cast
            // yields null and the update is skipped.
            with(itemView.item_address_subway_stations_recycler.adapter as? BannersAdapter<*>) {
                this?.update(items)
            }
        }
    }

    private fun ItemViewHolderBase.bindWorkHours() {
        // A null list gives an empty string and hides the container; ["9-18", "Sat 10-16"] becomes
        // "9-18. Sat 10-16".
        val workHours = shop.workHours.orEmpty().joinToString(". ")
        if (workHours.isEmpty()) {
            itemView.item_address_work_hours_container.makeGone()
        } else {
            itemView.item_address_work_hours_container.makeVisible()
            itemView.item_address_work_hours_text_view.text = workHours
        }
    }

    private fun ItemViewHolderBase.bindPhone() {
        val phoneNumber = shop.phone
        if (phoneNumber.isNullOrEmpty()) {
            itemView.item_address_phone_number_text_view.makeGone()
        } else {
            itemView.item_address_phone_number_text_view.makeVisible()
            itemView.item_address_phone_number_text_view.text = phoneNumber
            // Tapping the number runs ShowToastAction with the same number, wired through
            // throttleClick.
            itemView.item_address_phone_number_text_view
                .throttleClick(action = ShowToastAction(itemView, phoneNumber))
        }
    }

    override fun equals(other: Any?) =
        this === other || other is AddressItem && shop == other.shop

    override fun hashCode() = shop.hashCode()

    override val layoutRes = 2131558558

    // Must build every holder for this item, because bindMetroStations relies on the adapter
    // installed here.
    fun createHolder(itemView: View) = ItemViewHolderBase(itemView).apply {
        itemView.item_address_subway_stations_recycler.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.adapter = BannersAdapter<ItemViewHolder>()
            LinearSnapHelper().attachToRecyclerView(recycler)
        }
    }

    // Returns the shop's id, independent of equals.
    fun getId() = shop.id

    override fun toString() = "AddressItem(shop=$shop)"
}
