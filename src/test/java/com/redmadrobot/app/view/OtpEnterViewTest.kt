/*
 * Builds an OtpEnterView from a hand-made attribute set and types more characters than its length.
 * It then checks which callbacks fire and how many cells the view keeps.
 */
package com.redmadrobot.app.view

import android.app.Application
import com.redmadrobot.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the manifest's one, so the app's own startup does not run for this
 * view test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpEnterViewTest {

    private fun otpView(length: Int): OtpEnterView {
        // One drawable serves every drawable attribute; only otpLength varies between calls.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.emptyCellDrawable, "@drawable/placeholder_gray")
            .addAttribute(R.attr.currentDrawable, "@drawable/placeholder_gray")
            .addAttribute(R.attr.cursorDrawable, "@drawable/placeholder_gray")
            .addAttribute(R.attr.spaceBetweenCells, "4dp")
            .addAttribute(R.attr.cellHeight, "40dp")
            .addAttribute(R.attr.cellWidth, "32dp")
            .addAttribute(R.attr.otpLength, length.toString())
            .addAttribute(R.attr.codeTextAppearance, "@android:style/TextAppearance")
            .build()
        return OtpEnterView(RuntimeEnvironment.getApplication(), attrs)
    }

    @Test
    fun reportsFirstCharOnceAndFullCodeOnceAndDropsExtraChars() {
        val view = otpView(4)
        var firstCalls = 0
        val codes = mutableListOf<String>()
        view.onEnterFirstListener = { firstCalls++ }
        view.onEnterListener = { codes.add(it) }

        "123456".forEach(view::appendChar)

        // Six characters typed into a four-cell view: the first-character callback runs once, and
        // the full-code callback runs once with the first four characters only. The fifth and
        // sixth characters add no cells.
        assertEquals(1, firstCalls)
        assertEquals(listOf("1234"), codes)
        assertEquals(4, view.childCount)
        assertEquals("4", (view.getChildAt(3) as OtpEnterView.CellView).codeText.text.toString())
    }
}
