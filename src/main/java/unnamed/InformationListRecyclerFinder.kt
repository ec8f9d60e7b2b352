/*
 * Supplies the informationRecycler RecyclerView from the wrapped InformationListView as a
 * zero-argument function, looking it up on every call.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.app.view.InformationListView

import kotlin.jvm.internal.Lambda

class InformationListRecyclerFinder(@JvmField val view: InformationListView) :
    Lambda<RecyclerView>(0), () -> RecyclerView {

    override fun invoke(): RecyclerView {
        return view.findViewById(R.id.informationRecycler)
    }
}
