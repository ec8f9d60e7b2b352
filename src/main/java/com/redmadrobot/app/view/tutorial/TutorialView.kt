/*
 * A ConstraintLayout that inflates the tutorial layout into itself when it is created.
 */
package com.redmadrobot.app.view.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.redmadrobot.app.R

class TutorialView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

  init {
    LayoutInflater.from(context).inflate(R.layout.layout_tutorial, this, true)
  }

}
