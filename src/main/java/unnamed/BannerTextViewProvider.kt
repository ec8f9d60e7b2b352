/*
 * Supplies the banner's bannerTextView child, looked up by id on every call.
 */
package unnamed

import android.widget.TextView
import com.redmadrobot.app.view.SupremeBannerView

internal class BannerTextViewProvider(private val bannerView: SupremeBannerView) : () -> TextView {

    override fun invoke(): TextView = this.bannerView.findViewById(R.id.bannerTextView)
}
