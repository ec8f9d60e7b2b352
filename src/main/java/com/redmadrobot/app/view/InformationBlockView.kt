/*
 * Renders an offer information block: bind pushes one InformationBlockViewData into the inflated
 * views, turning offer conditions into list items, setting a title and a bottom text with its
 * click, and applying visibility flags and an optional top margin. When a task status is given, it
 * then recolors the text, the container background and the arrow icon. Conditions reach the
 * recycler through a nested adapter: conditionsAdapter is added once to groupAdapter at
 * construction, and bind attaches groupAdapter and refreshes the conditions' items.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.domain.model.offer.OfferCondition
import unnamed.AttachmentsCollection
import unnamed.DelegatingAction
import unnamed.OfferConditionItem
import unnamed.getColorCompat
import unnamed.setTextOrMakeGone
import unnamed.throttleClick

/**
 * Информационный блок
 * Отображает список условий оффера.
 */
class InformationBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    init {
        // Inflated with attachToRoot true before the init blocks below, so every findViewById in
        // bind resolves against these children.
        LayoutInflater.from(context).inflate(2131558822, this, true)
    }

    /**
     * Адаптер для списка условий
     */
    private val conditionsAdapter = AttachmentsCollection()
    private val groupAdapter = unnamed.BannersAdapter<unnamed.ItemViewHolder>()

    init {
        // Added once here rather than in bind, so repeated binds update one section instead of
        // stacking copies.
        groupAdapter.add(conditionsAdapter)
    }

    /**
     * Начать обработаку [InformationBlockViewData]
     * @param data данные для отображения
     */
    internal fun bind(data: InformationBlockViewData) {
        val topInfoRecycler = findViewById<RecyclerView>(unnamed.ViewResourceIds.top_info_recycler)
        topInfoRecycler.adapter = groupAdapter
        findViewById<TextView>(unnamed.ViewResourceIds.view_title).setTextOrMakeGone(data.viewTitleResId?.let { context.getString(it) })

        // A null list counts as empty, and conditions whose description is null or empty are
        // dropped. For example, descriptions "a", "" and null yield one item, and that list is
        // handed to conditionsAdapter.update.
        data.conditionsList.orEmpty()
            .filter { it.description.isNullOrEmpty().not() }
            .map { OfferConditionItem(it.title, it.description) }
            .also(conditionsAdapter::update)

        if (data.hideTopText) {
            findViewById<View>(unnamed.ViewResourceIds.divider).visibility = View.GONE
            findViewById<RecyclerView>(unnamed.ViewResourceIds.top_info_recycler).visibility = View.GONE
        }

        with (findViewById<TextView>(unnamed.ViewResourceIds.bottom_text)) {
            setText(context.getString(data.bottomTextResId))
            throttleClick { data.bottomTextClickListener() }
        }

        findViewById<View>(unnamed.ViewResourceIds.divider).isVisible = data.hideBottomText.not()
        findViewById<TextView>(unnamed.ViewResourceIds.bottom_text).isVisible = data.hideBottomText.not()
        // The arrow needs both flags false: hideBottomText false with hideBottomImage true hides
        // the arrow while the text stays.
        findViewById<ImageView>(unnamed.ViewResourceIds.icon_circle_arrow).isVisible = data.hideBottomText.not() && data.hideBottomImage.not()

        // Only the top margin changes, and only when a value is given; left, right and bottom
        // margins are copied from the current params.
        data.listTopMargin?.let {
            val listContainer = findViewById<ConstraintLayout>(unnamed.ViewResourceIds.list_container)
            val listContainerLp = listContainer.layoutParams as ViewGroup.MarginLayoutParams
            listContainerLp.setMargins(listContainerLp.leftMargin, it, listContainerLp.rightMargin, listContainerLp.bottomMargin)
            // Reassigning layoutParams makes the view request a new layout, which editing the
            // params object alone does not do.
            findViewById<ConstraintLayout>(unnamed.ViewResourceIds.list_container).layoutParams = listContainerLp
        }

        data.gameTaskStatusColor?.let { taskStatus ->

            val clickListenerAction = data.bottomTextClickListener
            // Only the arrow icon uses this wrapped action; the bottom text keeps the plain
            // listener set above.
            val clickAction = DelegatingAction(clickListenerAction, taskStatus)

            // Text and arrow share the status text color; the container background is recolored
            // only when it is a GradientDrawable, and is otherwise left as is.
            findViewById<TextView>(unnamed.ViewResourceIds.bottom_text)
                .setTextColor(context.getColorCompat(taskStatus.textColorRes))

            (findViewById<ConstraintLayout>(unnamed.ViewResourceIds.list_container).background as? GradientDrawable)
                ?.setColor(context.getColorCompat(taskStatus.informationBlockColorRes))

            findViewById<ImageView>(unnamed.ViewResourceIds.icon_circle_arrow).apply {
                throttleClick { clickAction() }
                setColorFilter(context.getColorCompat(taskStatus.textColorRes))
                // In this branch, arrow visibility depends only on hideBottomText, replacing the
                // value computed from hideBottomImage above.
                isVisible = data.hideBottomText.not()
            }

        }

    }

    /**
     * Данные для отображения [InformationBlockView]
     * @param viewTitleResId заголовок списка [InformationBlockView]
     * @param cashbackAmount сумма кэшбека
     * @param hideBottomText - нужно ли скрыть текст нижней части
     * @param hideBottomImage - нужно ли скрыть изображение нижней части
     * @param listTopMargin - отступ от Title
     * @param gameTaskStatusColor цвет статуса таск-менеджера
     */
    data class InformationBlockViewData(
        @StringRes val viewTitleResId: Int? = null,
        val cashbackAmount: String? = null,
        val conditionsList: List<OfferCondition>? = null,
        @StringRes val bottomTextResId: Int = 2131886615,
        val bottomTextClickListener: () -> Unit = unnamed.UnitAction3,
        val hideBottomText: Boolean = false,
        val hideBottomImage: Boolean = false,
        val hideTopText: Boolean = false,
        val listTopMargin: Int? = null,
        val gameTaskStatusColor: unnamed.TaskStatus2? = null,
    )
}
