/*
 * Applies a given Typeface to spanned text for both drawing and measuring. Any bold or italic
 * style in the paint's current typeface that the new typeface lacks is simulated with fake bold or
 * a text skew.
 */
package com.redmadrobot.app.view.snackbar

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String?, private val newType: Typeface)
  : TypefaceSpan(null as String?) {

  override fun updateDrawState(ds: TextPaint) {
    // This holds the styles the current paint has but newType lacks. For example, with a
    // BOLD_ITALIC paint (3) and a BOLD newType (1), the result is 3 and ~1 = 2, which is ITALIC,
    // so only the skew is applied.
    val fake = (ds.typeface?.style ?: Typeface.NORMAL) and newType.style.inv()
    if ((fake and Typeface.BOLD) != 0) {
      ds.isFakeBoldText = true
    }
    if ((fake and Typeface.ITALIC) != 0) {
      ds.textSkewX = -0.25f
    }
    ds.typeface = newType
  }

  override fun updateMeasureState(paint: TextPaint) {
    val fake = (paint.typeface?.style ?: Typeface.NORMAL) and newType.style.inv()
    if ((fake and Typeface.BOLD) != 0) {
      paint.isFakeBoldText = true
    }
    if ((fake and Typeface.ITALIC) != 0) {
      paint.textSkewX = -0.25f
    }
    paint.typeface = newType
  }

  companion object

}
