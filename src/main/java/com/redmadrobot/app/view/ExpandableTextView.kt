/*
 * Shows text with links in an inflated TextView and, while collapsed, cuts it to a set number of
 * lines followed by a clickable label that toggles the expanded state. Setting either text or
 * expanded re-renders through updateText. It first shows the full linkified text, then posts a
 * TruncatingRunnable, because the line count and layout exist only after the TextView has been
 * laid out. The runnable reads maxLines, moreText and linkColorRes from the outer view. Its click
 * handler flips expanded, which runs updateText again.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.redmadrobot.app.R
import kotlin.text.trim
import unnamed.createClickableSpan
import unnamed.linkifyTextDefaults

class ExpandableTextView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Set in init from styled attributes: index 0 defaults to 5, index 1 falls back to a string
     * resource, and index 2 falls back to the accent color.
     */
    private var maxLines: Int
    private var moreText: String
    private var linkColorRes: Int
    private var truncatingRunnable: Runnable? = null

    var text = ""
        set(value) {
            field = value

            updateText(expanded, field)
        }
    var expanded = false
        set(value) {
            field = value

            updateText(field, text)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_expandable_text_view, this, true)

        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.ExpandableTextView,
            0, 0
        )

        maxLines = styledAttrs.getInt(0, 5)
        moreText = styledAttrs.getString(1) ?: context.getString(R.string.common_global_yet)
        linkColorRes = styledAttrs.getResourceId(2, R.color.colorAccent)

        styledAttrs.recycle()

        val contentView = findViewById<TextView>(R.id.view_expandable_text_view_content)
        contentView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateText(expanded: Boolean, text: String) {
        val contentView = findViewById<TextView>(R.id.view_expandable_text_view_content)
        // Removes a still-pending runnable from an earlier update so that an old truncation cannot
        // overwrite the new text.
        truncatingRunnable?.let { contentView.removeCallbacks(it) }
        contentView.text = text.linkifyTextDefaults()
        val runnable = TruncatingRunnable(
            textView = contentView,
            expandableTextView = this@ExpandableTextView,
            fullText = text,
            expanded = expanded
        )
        truncatingRunnable = runnable
        contentView.post(runnable)
    }

    fun setTextColor(@ColorRes colorId: Int) {
        findViewById<TextView>(R.id.view_expandable_text_view_content).setTextColor(context.getColor(colorId))
    }

    private class TruncatingRunnable(
        private val textView: TextView,
        private val expandableTextView: ExpandableTextView,
        private val fullText: String,
        private val expanded: Boolean
    ) : Runnable {

        override fun run() {
            // Truncates only when collapsed and the laid-out text overflows; otherwise the full
            // text set by updateText stays.
            if (!expanded && textView.lineCount > expandableTextView.maxLines) {
                val lineEndIndex = textView.layout.getLineVisibleEnd(expandableTextView.maxLines - 1)
                // Leaves room for the label, then backs up to just after the last whitespace so no
                // word is split. With lineEndIndex 120, a 4-character label and the last space at
                // 110, endIndex is 116, extraOffset is 5 and the kept text ends at 111.
                val endIndex = lineEndIndex - expandableTextView.moreText.length
                val removedSuffix = fullText.substring(0, endIndex)
                val lastSpaceOffset = removedSuffix
                    .indexOfLast { it.isWhitespace() }
                val extraOffset = endIndex - (lastSpaceOffset + 1)
                val moreSpan = createClickableSpan(
                    { expandableTextView.expanded = !expandableTextView.expanded },
                    color = textView.context.getColor(expandableTextView.linkColorRes),
                    font = ResourcesCompat.getFont(textView.context, R.font.ubuntu_medium)
                )
                val moreSpannable = SpannableStringBuilder()
                    .append(fullText.substring(0, endIndex - extraOffset).trim().linkifyTextDefaults())
                    .append(' ')
                    .append(expandableTextView.moreText, moreSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = moreSpannable
            }
        }
    }
}
