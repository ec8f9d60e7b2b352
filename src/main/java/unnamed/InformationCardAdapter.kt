/*
 * Renders an offer information card as a list item: linkified description, a nested list of
 * conditions, and optional rules and detailed-conditions rows. createViewHolder wires the nested
 * recycler to a shared ItemsLiveData and the show-more handlers once, while bind refills every
 * section from informationData each time. When isExpandable is true the show-more controls are
 * hidden and the detail container is shown from the start.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.domain.model.offer.OfferCondition
import java.lang.ref.WeakReference

class InformationCardAdapter(
        private val informationData: InformationData,
        private val onRulesClick: (String) -> Unit,
        private val onDetailConditionClick: (String) -> Unit,
        private val openDeeplink: (String) -> Unit,
        private val showMoreAction: () -> Unit,
        private val isExpandable: Boolean
) : AdapterItem() {

    /**
     * Attached as the source of the nested BannersAdapter, so calling setItems on it in bind
     * updates the nested condition list.
     */
    private val adapter = ItemsLiveData()

    override fun getLayoutId(): Int = R.layout.information_contract

    private fun createInformationViewHolder(itemView: View): ViewContainerHolder {
        itemView.findViewById<RecyclerView>(R.id.top_info_recycler).apply {
            adapter = BannersAdapter<ItemViewHolder>().apply { add(this@InformationCardAdapter.adapter) }
        }
        // The text and the arrow both trigger the same show-more callback.
        itemView.findViewById<TextView>(R.id.show_more).throttleClick { showMoreAction() }
        itemView.findViewById<ImageView>(R.id.show_more_arrow).throttleClick { showMoreAction() }
        if (isExpandable) {
            itemView.findViewById<Group>(R.id.show_more_group).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.detail_content_container).visibility = View.VISIBLE
        }

        return ViewContainerHolder(itemView)
    }

    override fun createViewHolder(view: View): ItemViewHolderBase {
        return createInformationViewHolder(view)
    }

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        with(viewHolder as ViewContainerHolder) {
            with(informationData) {
                view.findViewById<TextView>(R.id.description_text).apply {
                    // A null or blank linkified description passes null, so the description view
                    // gets no text.
                    setTextOrMakeGone(description
                            ?.linkifyTextDefaults()
                            ?.takeIf { !it.isBlank() })

                    // UrlClickMovementMethod.linkClickListener is one shared property, so each
                    // bind replaces the previous listener; the weak reference means a collected
                    // callback simply ignores clicks.
                    val openDeeplinkRef = WeakReference(openDeeplink)
                    UrlClickMovementMethod.linkClickListener = { url -> openDeeplinkRef.get()?.invoke(url) }
                    movementMethod = UrlClickMovementMethod
                }
                // Null conditions become an empty list, and conditions with a null or empty
                // description are dropped; for example descriptions "x" and "" yield one item.
                adapter.setItems(conditions
                        .orEmpty()
                        .filter { !it.description.isNullOrEmpty() }
                        .map { condition ->
                            OfferConditionItem(
                                    conditionTitle = condition.title,
                                    conditionDescription = condition.description)

                        })

                // The promo rules link takes precedence over the plain rules link
                val rulesPressDelegate: () -> Unit
                // Example: promoRulesUrl " " and rules "r" picks "r" with a delegate opening
                // rules; both blank gives "" and a no-op delegate.
                val ruleUrl = when {
                    !informationData.promoRulesUrl.isNullOrBlank() -> {
                        rulesPressDelegate = {
                            onRulesClick(informationData.promoRulesUrl ?: "")
                        }
                        informationData.promoRulesUrl
                    }
                    !rules.isNullOrBlank() -> {
                        rulesPressDelegate = {
                            onRulesClick(informationData.rules ?: "")
                        }
                        rules
                    }
                    else -> {
                        rulesPressDelegate = {}
                        ""
                    }
                }
                // Click handlers are attached only when a rules link exists; the whole rules group
                // is hidden otherwise.
                if (ruleUrl.isNotBlank()) {
                    view.findViewById<TextView>(R.id.rules).throttleClick { rulesPressDelegate() }
                    view.findViewById<ImageView>(R.id.rules_arrow).throttleClick { rulesPressDelegate() }
                }
                view.findViewById<Group>(R.id.rules_group).visibility =
                        if (ruleUrl.isNotBlank()) View.VISIBLE else View.GONE

                // Same pattern for textConditions: handlers and a visible group only when the text
                // is non-blank.
                if (!textConditions.isNullOrBlank()) {
                    view.findViewById<TextView>(R.id.detailed_conditions).throttleClick { onDetailConditionClick(textConditions) }
                    view.findViewById<ImageView>(R.id.detailed_conditions_arrow).throttleClick { onDetailConditionClick(textConditions) }
                }
                view.findViewById<Group>(R.id.detailed_conditions_group).visibility =
                        if (textConditions.isNullOrBlank().not()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Every field may be null; a null or blank value hides the section that uses it.
     */
    data class InformationData(
            val description: String?,
            val conditions: List<OfferCondition>?,
            val textConditions: String?,
            val promoRulesUrl: String?,
            val rules: String?)

}
