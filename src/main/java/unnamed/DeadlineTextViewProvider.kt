/*
 * Looks up the deadline TextView inside the promo view on every call, with no caching.
 */
package unnamed

import android.widget.TextView
import com.redmadrobot.app.view.PromoViewWithDeadline

class DeadlineTextViewProvider(private val promoView: PromoViewWithDeadline) : NoArgFunction<TextView> {
    override  fun invoke(): TextView {
        return promoView.findViewById(R.id.deadline)
    }
}
