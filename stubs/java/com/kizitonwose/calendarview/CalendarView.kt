// Stands in for com.kizitonwose.calendarview.CalendarView (CalendarView 1.x, not served): a
// vertical list of months, each a header (cv_monthHeaderResource, bound by monthHeaderBinder) over
// a grid of day cells (cv_dayViewResource, bound by dayBinder). Only the members the app calls.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.redmadrobot.app.R
import unnamed.ItemBinder
import unnamed.ViewBinder
import unnamed.ViewBinder2
import java.time.DayOfWeek
import java.time.YearMonth

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var dayBinder: ItemBinder<*>? = null
    var monthHeaderBinder: ViewBinder<*>? = null

    var monthMarginStart = 0
    var monthMarginEnd = 0
    var monthMarginTop = 0
    var monthMarginBottom = 0

    private val dayViewResource: Int
    private val monthHeaderResource: Int
    private var months: List<CalendarMonth> = emptyList()

    init {
        // Only the day and month-header layouts are read here; attributes the library honours,
        // such as cv_orientation, cv_scrollMode, cv_inDateStyle or cv_outDateStyle, have no
        // effect, so months always stack vertically and scroll freely.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        dayViewResource = array.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        monthHeaderResource = array.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
        array.recycle()
        layoutManager = LinearLayoutManager(context)
        adapter = MonthAdapter()
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val list = mutableListOf<CalendarMonth>()
        var month = startMonth
        while (month <= endMonth) {
            val first = month.atDay(1)
            var day = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
            val weeks = mutableListOf<List<CalendarDay>>()
            while (day <= month.atEndOfMonth()) {
                weeks += (0 until 7).map { index ->
                    val date = day.plusDays(index.toLong())
                    val owner = when (YearMonth.from(date).compareTo(month).coerceIn(-1, 1)) {
                        -1 -> DayOwner.PREVIOUS_MONTH
                        0 -> DayOwner.THIS_MONTH
                        else -> DayOwner.NEXT_MONTH
                    }
                    CalendarDay(date, owner)
                }
                day = day.plusDays(7)
            }
            list += CalendarMonth(month, weeks)
            month = month.plusMonths(1)
        }
        months = list
        adapter?.notifyDataSetChanged()
    }

    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) scrollToPosition(index)
    }

    fun updateMonthConfiguration() {
        adapter?.notifyDataSetChanged()
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    private class MonthHolder(
        view: LinearLayout,
        val header: ViewBinder2?,
        val weeks: List<LinearLayout>,
        val days: List<List<ViewBinder2>>
    ) : ViewHolder(view)

    private inner class MonthAdapter : Adapter<MonthHolder>() {

        override fun getItemCount() = months.size

        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val header = (monthHeaderBinder as ViewBinder<ViewBinder2>?)?.let { binder ->
                binder.createView(inflater.inflate(monthHeaderResource, root, false).also { root.addView(it) })
            }
            val dayBinder = dayBinder as ItemBinder<ViewBinder2>
            val weeks = mutableListOf<LinearLayout>()
            val days = (0 until MAX_WEEKS).map {
                val week = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
                root.addView(week, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                weeks += week
                (0 until 7).map {
                    val dayView = inflater.inflate(dayViewResource, week, false)
                    week.addView(dayView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    dayBinder.createHolder(dayView)
                }
            }
            return MonthHolder(root, header, weeks, days)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            (holder.itemView.layoutParams as MarginLayoutParams)
                .setMargins(monthMarginStart, monthMarginTop, monthMarginEnd, monthMarginBottom)
            holder.header?.let { (monthHeaderBinder as ViewBinder<ViewBinder2>).bindView(it, month) }
            val dayBinder = dayBinder as ItemBinder<ViewBinder2>
            holder.weeks.forEachIndexed { index, week ->
                val days = month.days.getOrNull(index)
                week.visibility = if (days == null) View.GONE else View.VISIBLE
                days?.forEachIndexed { dayIndex, day -> dayBinder.bindHolder(holder.days[index][dayIndex], day) }
            }
        }
    }

    private companion object {
        const val MAX_WEEKS = 6
    }
}
