/*
 * Toolbar for the gamification screen that switches between a plain white EMPTY look and a styled
 * CONTENT look showing the balance, totals and end date. The content type, BALANCE or HISTORY,
 * picks the title and which pair of containers the state holder uses. applyState handles colours,
 * background, animation and the divider. setData is the main entry point: it fills the balance and
 * date text, then switches to CONTENT with the game's style. Initialization order matters, because
 * the layout is inflated before the state holder looks up its views, and the attribute block runs
 * after the holder exists.
 */
package com.redmadrobot.app.view.gamification

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.redmadrobot.domain.model.gamification.GameInfo
import org.joda.time.DateTime
import androidx.core.content.ContextCompat
import unnamed.R
import unnamed.ScreenStateHolder
import unnamed.ViewGroupState
import unnamed.ViewVisibilityAnimator
import unnamed.dayMonthYearFormat
import unnamed.makeGone
import unnamed.makeVisible

class GameMainToolbar(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    enum class ToolbarState {
        EMPTY,
        CONTENT
    }

    enum class ContentType {
        BALANCE,
        HISTORY
    }

    /**
     * Holds the last state passed to applyState; setData always leaves it at CONTENT.
     */
    var state: ToolbarState = ToolbarState.EMPTY

    init {
        // Must stay above contentSwitcher. Property initializers and init blocks run in
        // declaration order, and the findViewById calls in that initializer need the inflated
        // views.
        LayoutInflater.from(context).inflate(R.layout.view_gamification_main_toolbar, this, true)
    }

    // Shows the pair of containers that belongs to the current content type
    private val contentSwitcher: ScreenStateHolder<ContentType> =
        ScreenStateHolder(
                ViewGroupState(
                    name = ContentType.BALANCE,
                    viewsGroup = listOf(
                        findViewById<LinearLayout>(R.id.gamification_main_toolbar_history_container),
                        findViewById<LinearLayout>(R.id.gamification_main_toolbar_more_information_container)
                    ),
                    strategy = ViewVisibilityAnimator()
                ),
                ViewGroupState(
                    name = ContentType.HISTORY,
                    viewsGroup = listOf(
                        findViewById<LinearLayout>(R.id.gamification_main_toolbar_total_accrued_container),
                        findViewById<LinearLayout>(R.id.gamification_main_toolbar_total_spend_container)
                    ),
                    strategy = ViewVisibilityAnimator()
                )
        )

    init {
        // Runs after contentSwitcher is built, because setContentType calls into it. Both enum
        // attributes arrive as ordinals and default to 0, which is BALANCE and EMPTY.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.GameMainToolBar, 0, 0)
        setContentType(
            attributes.getInt(
                R.styleable.GameMainToolBar_content_type,
                ContentType.BALANCE.ordinal
            )
        )
        setToolBarState(
            attributes.getInt(
                R.styleable.GameMainToolBar_toolbar_state,
                ToolbarState.EMPTY.ordinal
            )
        )
        attributes.recycle()
    }

    private fun setBalance(gameInfo: GameInfo) {
        findViewById<TextView>(R.id.gamification_main_toolbar_count_currency).apply {
            text = gameInfo.balance.toString()
        }
        setBalanceColor(gameInfo.balance)
        // The totals are written only while HISTORY is the current content type; in BALANCE they
        // keep their previous text.
        if (contentSwitcher.currentState == ContentType.HISTORY) {
            setTotalAccruedCount(gameInfo.accruedSum)
            setTotalSpendCount(gameInfo.spentSum)
        }
    }

    private fun setBalanceColor(balance: Int) {
        // Zero counts as non-negative and is shown in white; a balance of -50 is shown in red.
        if (balance >= 0) {
            findViewById<TextView>(R.id.gamification_main_toolbar_count_currency).setTextColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.white
                )
            )
        } else {
            findViewById<TextView>(R.id.gamification_main_toolbar_count_currency).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.md_red_700
                )
            )
        }
    }

    private fun setContentType(typeOffset: Int) {
        // The ordinal indexes values() directly, so an attribute outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        when (ContentType.values()[typeOffset]) {
            ContentType.BALANCE -> {
                findViewById<TextView>(R.id.gamification_main_toolbar_title).apply {
                    text = context.getString(R.string.gamification_toolbar_title_balance)
                }
                contentSwitcher.setCurrentState(ContentType.BALANCE)
            }
            ContentType.HISTORY -> {
                findViewById<TextView>(R.id.gamification_main_toolbar_title).apply {
                    text = context.getString(R.string.history)
                }
                contentSwitcher.setCurrentState(ContentType.HISTORY)
            }
        }
    }

    private fun setToolBarState(typeOffset: Int) {
        // Uses the same ordinal lookup as setContentType, with the same 0..1 range.
        applyState(ToolbarState.values()[typeOffset])
    }

    private fun setToolBarStyle(style: GameInfo.GameStyle) {
        // Each style sets its own background drawable and shows exactly one of the two decorative
        // image views, hiding the other.
        when (style) {
            GameInfo.GameStyle.PRIVET -> {
                setBackgroundResource(R.drawable.ic_game_privet_main_toolbar_background)
                findViewById<ImageView>(R.id.gamification_main_toolbar_tour_image).makeGone()
                findViewById<Group>(R.id.gamification_main_toolbar_privet_image_group).makeVisible()
            }
            GameInfo.GameStyle.TOUR_PRIVET -> {
                setBackgroundResource(R.drawable.ic_game_tour_main_toolbar_background)
                findViewById<Group>(R.id.gamification_main_toolbar_privet_image_group).makeGone()
                findViewById<ImageView>(R.id.gamification_main_toolbar_tour_image).makeVisible()
            }
        }
    }

    private fun setTotalAccruedCount(count: Int) {
        findViewById<TextView>(R.id.gamification_main_toolbar_total_accrued_count).apply {
            text = count.toString()
        }
    }

    private fun setTotalSpendCount(count: Int) {
        findViewById<TextView>(R.id.gamification_main_toolbar_total_spend_count).apply {
            text = count.toString()
        }
    }

    fun applyState(state: ToolbarState, style: GameInfo.GameStyle? = null) {
        // The field is updated first; both branches below then fall through to the divider check
        // at the end.
        this.state = state

        when (state) {
            ToolbarState.EMPTY -> {
                // Dropping the transition before hiding the content group keeps the collapse from
                // being animated.
                layoutTransition = null
                findViewById<TextView>(R.id.gamification_main_toolbar_title).apply {
                    setTextColor(Color.BLACK)
                }
                // Replaces whatever styled drawable CONTENT had set. Switching back to CONTENT
                // with a null style keeps this white background.
                background = ColorDrawable(Color.WHITE)
                findViewById<ImageView>(R.id.gamification_small_toolbar_back_icon).apply {
                    imageTintList = ColorStateList.valueOf(Color.BLACK)
                }
                findViewById<Group>(R.id.gamification_main_toolbar_content_group).apply {
                    visibility = GONE
                }
            }
            ToolbarState.CONTENT -> {
                findViewById<Group>(R.id.gamification_main_toolbar_content_group).apply {
                    visibility = VISIBLE
                }
                findViewById<TextView>(R.id.gamification_main_toolbar_title).apply {
                    setTextColor(Color.WHITE)
                }
                findViewById<ImageView>(R.id.gamification_small_toolbar_back_icon).apply {
                    imageTintList = ColorStateList.valueOf(Color.WHITE)
                }
                // Installed after the group is already visible, so only later layout changes are
                // animated.
                layoutTransition = LayoutTransition()
                // With a null style, the background and decorative images are left as they were.
                style?.let { setToolBarStyle(it) }
            }
        }
        // The divider is only shown on the plain white toolbar
        val shouldBeVisibleDivider = state != ToolbarState.CONTENT
        findViewById<View>(R.id.gamification_main_toolbar_divider).apply {
            visibility = if (shouldBeVisibleDivider) VISIBLE else GONE
        }
    }

    fun setData(gameInfo: GameInfo) {
        setBalance(gameInfo)
        setSpendDateEndText(gameInfo.endDate)
        // The text is filled before the state switch, so the content group appears with its values
        // already set.
        applyState(state = ToolbarState.CONTENT, style = gameInfo.style)
    }

    fun setMoreInformationOnClickListener(listener: OnClickListener) {
        findViewById<LinearLayout>(R.id.gamification_main_toolbar_more_information_container).apply {
            setOnClickListener(listener)
        }
    }

    fun setNavigationOnClickListener(listener: OnClickListener) {
        findViewById<ImageView>(R.id.gamification_small_toolbar_back_icon).apply {
            setOnClickListener(listener)
        }
    }

    fun setHistoryOnClickListener(listener: OnClickListener) {
        findViewById<LinearLayout>(R.id.gamification_main_toolbar_history_container).apply {
            setOnClickListener(listener)
        }
    }

    fun setSpendDateEndText(endQuestDate: DateTime) {
        findViewById<TextView>(R.id.gamification_main_toolbar_spend_date_end_text).apply {
            // Formats the end date with dayMonthYearFormat and inserts it into the
            // gamification_prize_end string.
            text = context.getString(R.string.gamification_prize_end, endQuestDate.dayMonthYearFormat())
        }
    }
}
