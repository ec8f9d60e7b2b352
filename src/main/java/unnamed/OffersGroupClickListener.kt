/*
 * On click, a non-promo group sends the root router to the offers group screen with the parent id.
 * The dialog is dismissed either way.
 */
package unnamed

import android.view.View

import com.redmadrobot.app.view.SimpleButtonView

class OffersGroupClickListener(
    view: SimpleButtonView,
    private val isPromo: Boolean,
    private val parentId: String,
    private val screen : AlertOfferGroupActivateSuccessFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!isPromo) {
            screen.viewModel.rootRouter.navigateTo("OFFERS_GROUP", parentId)
        }
        screen.dismiss()
    }
}
