/*
 * Inflates the birth date hint layout into this vertical LinearLayout and sets the progress
 * indicator colour and 24 dp size of its confirmation button.
 */
package com.redmadrobot.app.view.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.redmadrobot.app.R
import com.redmadrobot.app.view.ProgressButton
import unnamed.dpToPxInt

class BirthDateHintView(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs, 0) {

  init {
    LayoutInflater.from(context).inflate(R.layout.layout_birth_date_hint, this, true)
    orientation = VERTICAL
    // Android's setOnClickListener marks the view clickable even with a null listener, so taps on
    // the hint are consumed and do not reach views behind it.
    setOnClickListener(null)
    findViewById<ProgressButton>(R.id.birth_date_hint_all_correct_button).let {
      it.setProgressBarColor(R.color.colorPrimary)
      it.setProgressBarSize(24.dpToPxInt())
    }
  }
}
