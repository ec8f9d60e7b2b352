/*
 * A promo card that adds a deadline line to the shared promo content. It inflates its own layout
 * into the PromoCardView, binds the common fields through bindPromo, and then shows or hides the
 * deadline text. The deadline TextView is fetched once, lazily, through DeadlineTextViewProvider.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.redmadrobot.app.R
import java.util.HashMap
import unnamed.DeadlineTextViewProvider
import unnamed.PromoCardView
import unnamed.PromoWithDeadlineViewData

class PromoViewWithDeadline(context: Context, attrs: AttributeSet?) : PromoCardView(context, attrs, 0) {

  init {
    LayoutInflater.from(context).inflate(R.layout.view_promo_card_with_deadline, this, true)
  }

  /**
   * The provider is built at construction, but invoke runs only on the first read of deadlineText,
   * after the init block has inflated the layout.
   */
  private val deadlineLazy: Lazy<TextView> = lazy(DeadlineTextViewProvider(this)::invoke)
  private val deadlineText: TextView get() = deadlineLazy.value


  fun bindPromoWithDeadline(promoModel: PromoWithDeadlineViewData) {
    bindPromo(promoModel)
    // Both conditions must hold, so showDeadlineBlock true with a null or empty message text still
    // hides the line.
    val showDeadline = promoModel.showDeadlineBlock && !promoModel.statusMessage?.text.isNullOrEmpty()
    deadlineText.apply{
      if (showDeadline)  {
        visibility = View.VISIBLE
        text = promoModel.statusMessage?.text
        promoModel.statusMessage?.let {
          setTextColor(it.textColor)
        }
      } else {
        visibility = View.GONE
      }
    }
  }



  //======= implementation =======

  private var viewCache: HashMap<Int, View?>? = null
  /**
   * Looks a view up once by id and keeps it for later calls.
   */
  fun findViewCached(id: Int): View? {
    val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
    return cache.getOrPut(id) { findViewById<View>(id) }
  }

}
