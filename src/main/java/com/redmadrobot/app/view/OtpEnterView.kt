/*
 * Draws a row of cells for entering a one-time code and keeps the typed code as a string.
 * Construction reads sizes and drawables from styled attributes and throws
 * IllegalArgumentException if a required one is missing. It then builds one CellView per code
 * position and draws the starting state. appendChar and removeLastChar change the code and call
 * updateCells, which redraws every cell from the code length. Listeners fire on the first typed
 * character and again when the code reaches full length.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.redmadrobot.app.R
import unnamed.makeGone
import unnamed.makeVisible

class OtpEnterView
constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    // Drawable ids and sizes start at -1, the value the init checks treat as unset.
    @DrawableRes
    private var emptyCellDrawable = -1

    @DrawableRes
    private var currentDrawable = -1

    @DrawableRes
    private var cursorDrawable = -1

    private var spaceBetweenCells: Int = -1

    private var cellHeight: Int = -1

    private var cellWidth: Int = -1

    // Replaced by the otpLength attribute in init. The cell count and every index range in
    // updateCells use this value.
    private var otpLength: Int = 4

    private var codeTextAppearance: Int = -1

    private var typefaceRes = -1

    private var code: String = ""
    private val cells: MutableList<CellView> = ArrayList(otpLength)
    var onEnterListener: (String) -> Unit = {}

    var onEnterFirstListener: () -> Unit = {}

    // Fades alpha from 1 to 0 over one second and back, repeating without end, so the cursor
    // blinks on a two-second cycle. One instance is shared, and only the cursor cell runs it.
    var currentItemAnimation = AlphaAnimation(1.0f, 0.0f)
        .apply {
            duration = 1000L
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }

    init {
        // Recycled in finally, so the array is released even if reading an attribute throws.
        context.obtainStyledAttributes(attrs, R.styleable.OtpEnterView).run {
            try {
                emptyCellDrawable = getResourceId(R.styleable.OtpEnterView_emptyCellDrawable, -1)
                currentDrawable = getResourceId(R.styleable.OtpEnterView_currentDrawable, -1)
                cursorDrawable = getResourceId(R.styleable.OtpEnterView_cursorDrawable, -1)
                spaceBetweenCells = getDimensionPixelSize(R.styleable.OtpEnterView_spaceBetweenCells, -1)
                cellHeight = getDimensionPixelSize(R.styleable.OtpEnterView_cellHeight, -1)
                cellWidth = getDimensionPixelSize(R.styleable.OtpEnterView_cellWidth, -1)
                otpLength = getInteger(R.styleable.OtpEnterView_otpLength, 4)
                codeTextAppearance = getResourceId(R.styleable.OtpEnterView_codeTextAppearance, -1)
                typefaceRes = getResourceId(R.styleable.OtpEnterView_otpEnterTypeface, -1)
            } finally {
                recycle()
            }
        }

        // Each check throws IllegalArgumentException with its message when the value is still -1.
        // typefaceRes is optional and is not checked.
        require(emptyCellDrawable != -1) { "OtpEnterView: emptyCellDrawable should be set" }
        require(currentDrawable != -1) { "OtpEnterView: currentDrawable should be set" }
        require(cursorDrawable != -1) { "OtpEnterView: cursorDrawable should be set" }
        require(spaceBetweenCells != -1) { "OtpEnterView: spaceBetweenCells should be set" }
        require(cellHeight != -1) { "OtpEnterView: cellHeight should be set" }
        require(cellWidth != -1) { "OtpEnterView: cellWidth should be set" }
        require(otpLength != -1) { "OtpEnterView: otpLength should be set" }
        require(codeTextAppearance != -1) { "OtpEnterView: codeTextAppearance should be set" }

        orientation = HORIZONTAL

        // Index runs from 1, so only the last cell gets no end margin. For example, with 4 cells
        // of width w and 8 px spacing, the row is 4w plus 24 px wide.
        for (index in 1..otpLength) {
            val cellView = CellView(context)
            val params = LayoutParams(cellWidth, cellHeight).apply {
                if (index < otpLength) {
                    marginEnd = spaceBetweenCells
                }
            }
            cellView.layoutParams = params

            cellView.codeText.setTextAppearance(codeTextAppearance)
            // The font is applied only when one is given and getFont returns non-null.
            if (typefaceRes != -1) {
                ResourcesCompat.getFont(cellView.context, typefaceRes)?.also { cellView.codeText.setTypeface(it) }
            }
            cells.add(cellView)
        }

        for (cell in cells) {
            addView(cell)
        }

        updateCells()
    }

    fun appendChar(char: Char) {
        val newDigit = char
        val oldSize = code.length

        // A full code ignores further input. The first-character listener fires before the
        // character is appended.
        when {
            oldSize == otpLength -> return
            oldSize == 0 -> onEnterFirstListener.invoke()
            else -> Unit
        }

        code = code + newDigit
        updateCells()

        // Fires once per completion, because later appendChar calls return early while the code is
        // full.
        if (code.length == otpLength) {
            onEnterListener.invoke(code)
        }
    }

    fun updateCells() {
        // Example with otpLength 4 and code "12": cells 0 and 1 show their digits, cell 2 shows
        // the current drawable with the blinking cursor, and cell 3 shows the empty drawable. When
        // the code is full, no cell matches the cursor branch, so no cursor is shown.
        val currentPosition = code.length
        val size = otpLength
        for (i in 0 until size) {
            // Clears animations on every cell first, so only the cursor cell blinks after the
            // redraw.
            cells[i].bottomIcon.clearAnimation()
            cells[i].cursorIcon.clearAnimation()
            when {
                i in 0 until currentPosition -> {
                    // showDrawable hides and clears the text, so the digit must be set and made
                    // visible after it.
                    cells[i].showDrawable(emptyCellDrawable)
                    val cell = cells[i]
                    val char = code[i]
                    cell.codeText.makeVisible()
                    cell.codeText.text = char.toString()
                    cell.cursorIcon.makeGone()
                }
                i == currentPosition -> {
                    cells[currentPosition].showDrawable(currentDrawable)
                    val cell = cells[currentPosition]
                    cell.cursorIcon.makeVisible()
                    cell.cursorIcon.setImageResource(cursorDrawable)
                    cells[currentPosition].cursorIcon.startAnimation(currentItemAnimation)
                }
                i in (currentPosition + 1) until size -> {
                    cells[i].showDrawable(emptyCellDrawable)
                }
            }
        }
    }

    // Only stores the value; the cells show it after the next updateCells call.
    fun setCode(value: String) {
        code = value
    }

    // Drops the last char, if any, and redraws the cells.
    fun removeLastChar() {
        code = code.dropLast(1)
        updateCells()
    }

    fun getCurrentDrawable(): Int = currentDrawable

    fun setCurrentDrawable(@DrawableRes drawableId: Int) {
        currentDrawable = drawableId
    }

    fun setEmptyCellDrawable(@DrawableRes drawableId: Int) {
        emptyCellDrawable = drawableId
    }

    fun setCodeTextColor(color: Int) {
        cells.forEach {
            it.codeText.setTextColor(ContextCompat.getColor(context, color))
        }
    }

    // Stacks three children: the digit centered, the cell drawable at the bottom, and the cursor
    // centered. The cursor is added last, so it draws on top.
    class CellView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0
    )
        : FrameLayout(context, attrs, defStyleAttrs) {

        val codeText = TextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        }.also(::addView)

        val bottomIcon = ImageView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
        }.also(::addView)

        val cursorIcon = ImageView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        }.also(::addView)

        /**
         * Resets the cell to its drawable-only state, with the text hidden and cleared and the
         * cursor hidden.
         */
        fun showDrawable(@DrawableRes drawableId: Int) {
            bottomIcon.makeVisible()
            codeText.makeGone()
            cursorIcon.makeGone()
            codeText.text = ""
            bottomIcon.setImageResource(drawableId)
        }
    }
}
