/*
 * Handles a loaded string for a task offer. With no promo rules URL, it shows the string in the
 * fragment's details dialog. Otherwise it opens it as a PDF screen through the view model's
 * router.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.TaskOffer
import kotlin.jvm.internal.Lambda

internal class PromoRulesLoadAction(
  private val fragment: GameTaskDetailsBottomDialogFragment,
  private val offer: TaskOffer
) : Lambda<Unit>(1), Function1<String, Unit> {

  override fun invoke(dataToLoad: String) {
    if (offer.promoRulesUrl.isNullOrEmpty()) {
      // string resource, drawable resource
      fragment.showDetailsDialog(dataToLoad, 2131886540, 2131231238)
    } else {
      val viewModel = fragment.viewModel
      // title and description string resources
      viewModel.rootRouter.openPdfScreen(
        dataToLoad,
        2131886540,
        2131886461,
        viewModel.context
      )
    }
  }
}
