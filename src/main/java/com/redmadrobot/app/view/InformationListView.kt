package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.domain.model.shop.Shop

/**
 * Информационный блок. Отображает список подробных условий.
 */
class InformationListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(2131558816, this, true)
    }

    /**
     * The recycler is looked up on first access, which comes after init has inflated the layout.
     */
    private val infoRecyclerLazy: Lazy<RecyclerView> = lazy(unnamed.InformationListRecyclerFinder(this))

    private val infoRecycler: RecyclerView
        get() = infoRecyclerLazy.value

    private val adapter = unnamed.BannersAdapter<unnamed.ItemViewHolder>()

    /**
     * Отображение списка в случае, когда передают дополнительные условия
     * @param data данные для отображения
     */
    internal fun bind(data: InformationListViewData) {
        if (infoRecycler.adapter !== adapter) {
            infoRecycler.addItemDecoration(unnamed.InsetDividerDecoration(context.getDrawable(2131231067)!!))
        }
        infoRecycler.adapter = adapter

        // удаляем прежние элементы списка
        adapter.clear()

        // rulesUrl takes precedence over rules. The guard ensures that one of them is non-empty.
        // For example, rulesUrl=null with rules="text" passes "text" to onRulesClick.
        if (!data.rulesUrl.isNullOrEmpty() || data.rules.isNotEmpty()) {
            val ruleUrlLink = when {
                !data.rulesUrl.isNullOrEmpty() -> data.rulesUrl
                data.rules.isNotEmpty() -> data.rules
                else -> ""
            }
            // Rows appear in the order they are added: rules, then shops, then site. When
            // onRulesClick is null, tapping the rules row does nothing.
            adapter.add(
                unnamed.OfferInfoItem(
                    drawableId = 2131231359,
                    gameTaskStatusColor = data.gameTaskStatusColor,
                    title = context.getString(2131887043),
                    onClick = { data.onRulesClick?.invoke(ruleUrlLink) }
                )
            )
        }

        // The shops row also shows when the shops list is empty but needShowShops is true. Its
        // click passes offerId, falling back to companyId.
        if (data.shops.isNotEmpty() || data.needShowShops) {
            adapter.add(
                unnamed.OfferInfoItem(
                    drawableId = 2131231066,
                    gameTaskStatusColor = data.gameTaskStatusColor,
                    title = context.getString(2131886975),
                    onClick = { data.onAddressClick(data.offerId ?: data.companyId) }
                )
            )
        }

        if (!data.companySite.isNullOrEmpty()) {
            adapter.add(
                unnamed.OfferInfoItem(
                    drawableId = 2131231420,
                    textColorResId = 2131099846,
                    gameTaskStatusColor = data.gameTaskStatusColor,
                    title = context.getString(2131886866),
                    onClick = { data.onSiteClick(data.companySite, data.offerName, data.companyName) }
                )
            )
        }

    }

    /**
     * Данные для определения того, какое отображение списка оффера отображать
     * @param rules - список условий, может быть как с ссылкой, так и без
     * @param shops - список с адресами магазинов
     * @param rulesUrl - ссылка на правила оффера
     * @param offerId - id оффера
     * @param companyName - название компании
     * @param offerName - название оффера
     * @param companySite - ссылка на сайт компании
     * @param needShowShops - нужно ли показывать оффлайн точки
     * @param gameTaskStatusColor цвет статуса таск-менеджера
     */
    internal data class InformationListViewData(
        val shops: List<Shop> = emptyList(),
        val companyId: String,
        val offerId: String? = null,
        val companySite: String?,
        val rulesUrl: String? = null,
        val rules: String = "",
        val offerName: String? = null,
        val companyName: String? = null,
        val onAddressClick: (id: String) -> Unit,
        val onSiteClick: (url: String?, offerName: String?, companyName: String?) -> Unit,
        val onRulesClick: ((url: String) -> Unit)? = null,
        val needShowShops: Boolean = false,
        val gameTaskStatusColor: unnamed.TaskStatus2? = null,
    )

}
