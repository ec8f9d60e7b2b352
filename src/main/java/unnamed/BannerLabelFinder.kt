/*
 * Finds the banner's label view each time the finder is invoked as a function.
 */
package unnamed

import com.redmadrobot.app.view.LabelView
import com.redmadrobot.app.view.SupremeBannerView

internal class BannerLabelFinder(private val banner: SupremeBannerView) : () -> LabelView {

    override fun invoke(): LabelView = banner.findViewById(R.id.label_special)
}
