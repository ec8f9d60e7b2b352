/*
 * Intercepts taps on URL spans in a TextView. A link that PushScreen does not treat as external
 * goes to the shared click listener and consumes the touch; external links and all other touches
 * fall through to the default link handling.
 */
package unnamed

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.redmadrobot.domain.model.push.PushScreen

object UrlClickMovementMethod : LinkMovementMethod() {

  var linkClickListener: ((String) -> Unit)? = null

  override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_UP) {
      // The touch point is moved into layout space by subtracting padding and adding scroll. For
      // example, a tap at x 50 with 16 padding and 0 scroll gives 34.
      val x = event.x.toInt() -
        widget.totalPaddingLeft + widget.scrollX
      val y = event.y.toInt() -
        widget.totalPaddingTop + widget.scrollY
      val layout = widget.layout
      val line = layout.getLineForVertical(y)
      val off = layout.getOffsetForHorizontal(line, x.toFloat())
      // Only the first span at the tapped offset is used.
      val link = buffer.getSpans(off, off, URLSpan::class.java)

      if (link.isNotEmpty()) {
        if (!PushScreen.isExternalPush(link[0].url)) {
          linkClickListener?.invoke(link[0].url)

          // Return true for open inner links
          return true
        }
      }
    }
    return super.onTouchEvent(widget, buffer, event)
  }
}
