/*
 * Builds four rows from the strings "123", "456", "789" and " 0 ". Each digit becomes a clickable
 * TextView that passes its character to the current key listener. The two blanks of the last row
 * become the public left container and a frame holding the right image button. The right button
 * stays hidden until setRightButton gives it an icon and an action, and the three aliases call
 * that same method. Clicks go through NumericKeyboardClickListener with a position index.
 * setEnabled spreads one state over the digits, the right button and whatever children the left
 * container holds at that moment.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.NumericKeyboardClickListener

/**
 * Digit keys 1-9 and 0 in a 3x4 grid. The bottom row holds a custom container on the left and an
 * icon button with an action on the right.
 */
class NumericKeyboard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var keyListener: (Char) -> Unit = {}
    private val keys = mutableListOf<View>()
    val leftCustomButtonContainer: ViewGroup = FrameLayout(context)
    private val rightButton = ImageButton(context).apply { setBackgroundColor(0); visibility = View.INVISIBLE }

    init {
        orientation = VERTICAL
        val rows = listOf("123", "456", "789", " 0 ")
        rows.forEachIndexed { rowIndex, row ->
            val line = LinearLayout(context)
            row.forEachIndexed { column, char ->
                val key: View = when {
                    char != ' ' -> TextView(context).apply {
                        text = char.toString()
                        textSize = 28f
                        gravity = Gravity.CENTER
                        // The index is rowIndex * 3 + column: key 5 (row 1, column 1) gives 4, and
                        // "0" (row 3, column 1) gives 10. The lambda calls keyListener when
                        // clicked, so a listener set after init still takes effect.
                        setOnClickListener(NumericKeyboardClickListener(this@NumericKeyboard, rowIndex * 3 + column) { keyListener(char) })
                        keys.add(this)
                    }
                    // The left blank of " 0 " becomes the shared container; the right blank
                    // (column 2) falls to the else branch and hosts rightButton.
                    column == 0 -> leftCustomButtonContainer
                    else -> FrameLayout(context).apply { addView(rightButton, -1, -1) }
                }
                // Zero width with weight 1 splits each row into three equal columns, and each key
                // is 64 dp tall.
                line.addView(key, LayoutParams(0, (64 * resources.displayMetrics.density).toInt(), 1f))
            }
            addView(line, LayoutParams(-1, -2))
        }
    }

    fun setKeyboardClickListener(listener: (Char) -> Unit) {
        keyListener = listener
    }

    fun setRightButton(iconRes: Int, action: () -> Unit) {
        rightButton.setImageResource(iconRes)
        rightButton.setOnClickListener(NumericKeyboardClickListener(this, keys.size) { action() })
        rightButton.visibility = View.VISIBLE
    }

    fun setActionButton(iconRes: Int, action: () -> Unit) = setRightButton(iconRes, action)

    fun setExtraKey(iconRes: Int, action: () -> Unit) = setRightButton(iconRes, action)

    fun setActionKey(iconRes: Int, action: () -> Unit) = setRightButton(iconRes, action)

    fun createTextButton(text: String, styleRes: Int, action: () -> Unit): TextView =
        TextView(context).apply {
            this.text = text
            setTextAppearance(styleRes)
            gravity = Gravity.CENTER
            setOnClickListener(NumericKeyboardClickListener(this@NumericKeyboard, -1, action))
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        keys.forEach { it.isEnabled = enabled }
        rightButton.isEnabled = enabled
        // Only the children present now are switched; a view added to the container later keeps
        // its own state until the next setEnabled call.
        for (i in 0 until leftCustomButtonContainer.childCount) leftCustomButtonContainer.getChildAt(i).isEnabled = enabled
    }
}
