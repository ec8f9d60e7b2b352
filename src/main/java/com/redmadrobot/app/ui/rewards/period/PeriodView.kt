/*
 * Compound view that inflates its period layout and passes throttled taps on the change and reset
 * buttons to callbacks that can be replaced. It shows a date range as the title text. Assigning
 * state redraws the title first and then stores the range. A missing end of the range is shown as
 * the current moment.
 */
package com.redmadrobot.app.ui.rewards.period

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.redmadrobot.app.R
import kotlinx.android.synthetic.main.view_period.view.*
import org.joda.time.DateTime
import unnamed.DateRange
import unnamed.isThisYear
import unnamed.throttleClick

class PeriodView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_period, this, true)
        // The lambdas read the listener properties only when a click arrives. That is why it works
        // to set them in the declarations below init, or to reassign them later.
        view_period_change_period_button.throttleClick(action = { onClickListener() })
        view_period_reset_button.throttleClick(action = { onResetClickListener() })
    }

    var onClickListener: Function0<Unit> = {}
    var onResetClickListener: Function0<Unit> = {}

    // The initial AllTime value does not pass through the setter, so the title stays as inflated
    // until state is first assigned.
    var state: DateRange = DateRange.AllTime
        set(value) {
            setPeriodState(value)
            field = value
        }

    private fun setPeriodState(state: DateRange) {
        val dateFrom = state.dateFrom ?: DateTime.now()
        val dateTo = state.dateTo ?: DateTime.now()
        // If either end is outside the current year, both ends use the full format. For example, a
        // range from one year into the next prints both dates in full. Two dates in this year use
        // the day and short month.
        val formatter: (DateTime) -> String = when {
            dateFrom.isThisYear().not() -> DateFormatter
            dateTo.isThisYear().not() -> DateFormatter
            else -> DayShortMonthFormatter
        }

        val periodText = view_period_text_view_title.context.getString(
            R.string.view_period_text_view_title_format,
            formatter(dateFrom),
            formatter(dateTo)
        )

        view_period_text_view_title.text = periodText
    }
}
