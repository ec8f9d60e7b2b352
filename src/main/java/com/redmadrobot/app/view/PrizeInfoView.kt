/*
 * Shows a prize error card above a ProgressButton, with both inflated from one layout into this
 * ConstraintLayout. The card's texts, icon and colors come from the ErrorType passed to setError.
 * The owner drives the button's enabled look, loading spinner, text and click callback through
 * separate calls. Every child is reached through findCachedView, which looks an id up once and
 * then reuses the view, so the layout must already be inflated, as the init block does, before any
 * other method runs.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.redmadrobot.app.R
import java.util.HashMap
import androidx.core.content.ContextCompat
import unnamed.makeVisible
import unnamed.throttleClick

class PrizeInfoView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private var _viewCache: HashMap<Int, View?>? = null

    // ======= API =======

  fun setButtonEnabled(enabled: Boolean?) {
    // A null argument leaves isEnabled as it was but still takes the else branch below, so the
    // button gets the inactive colors; only true gives white content on the red background.
    enabled?.let { findCachedView<ProgressButton>(R.id.item_momentary_prize_error_progress_button).isEnabled = it }
    findCachedView<ProgressButton>(R.id.item_momentary_prize_error_progress_button).apply {
      if (enabled == true) {
        setButtonContentColor(R.color.white)
        setBackgroundResource(R.drawable.btn_red_big)
      } else {
        setButtonContentColor(R.color.text_count_dark)
        setBackgroundResource(R.drawable.shape_button_inactive)
      }
    }
  }

  fun setButtonLoading(value: Boolean) {
    findCachedView<ProgressButton>(R.id.item_momentary_prize_error_progress_button).loading = value
  }


  fun setButtonText(text: String?) {
    findCachedView<ProgressButton>(R.id.item_momentary_prize_error_progress_button).setText(text)
  }


    fun setError(errorType: ErrorType) {
      findCachedView<View>(R.id.item_momentary_prize_error_card).makeVisible()
      findCachedView<TextView>(R.id.item_prize_error_card_title).text = errorType.title
      findCachedView<TextView>(R.id.item_prize_error_card_description).text = errorType.description
      findCachedView<ImageView>(R.id.item_prize_error_card_image).setImageResource(errorType.iconRes)
      // Title and description share titleColorRes, so for PromoNotStarted both become
      // R.color.error.
      val color = ContextCompat.getColor(context, errorType.titleColorRes)
      findCachedView<TextView>(R.id.item_prize_error_card_title).setTextColor(color)
      findCachedView<TextView>(R.id.item_prize_error_card_description).setTextColor(color)
      val backgroundColor = ContextCompat.getColor(context, errorType.backgroundColorRes)
      // Tinting keeps the background drawable's shape and changes only its color.
      findCachedView<View>(R.id.item_prize_error_card_background).backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }



    fun setOnButtonClickListener(callback: () -> Unit) {
      findCachedView<ProgressButton>(R.id.item_momentary_prize_error_progress_button).throttleClick {
        callback()
      }
    }

    //======= implementation =======

    init {
        // With attachToRoot true the inflated views sit directly under this view, which every
        // findCachedView call relies on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_momentary_prize_add_error, this, true)
        // setStartIcon also makes the left icon visible, so ProgressButton's loading toggle hides
        // and restores it.
        findCachedView<ProgressButton>(R.id.item_momentary_prize_error_progress_button).setStartIcon(R.drawable.ic_scanner)
        findCachedView<ProgressButton>(R.id.item_momentary_prize_error_progress_button).loading
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
      val cache = _viewCache ?: HashMap<Int, View?>().also { _viewCache = it }
      // getOrPut treats a stored null as missing, so an id that findViewById did not find is
      // looked up again on the next call.
      return cache.getOrPut(id) { findViewById<View>(id) } as T
    }

    /**
     * Each subclass fixes the icon and the title and background color pair, while callers supply
     * the texts; as data classes, two instances are equal when their title and description match.
     */
    sealed class ErrorType(
      open val title: String?,
      open val description: String?,
      @DrawableRes val iconRes: Int,
      @ColorRes val titleColorRes: Int,
      @ColorRes val backgroundColorRes: Int
    ){
      data class PromoNotStarted(
        override val title: String?,
        override val description: String?
      ) : ErrorType(title, description, R.drawable.ic_calendar_close, R.color.error, R.color.error_5)

      data class AllPrizeAlreadyYou(
        override val title: String?,
        override val description: String?
      ) : ErrorType(title, description, R.drawable.ic_lock, R.color.blue, R.color.blue_5)
    }



}
