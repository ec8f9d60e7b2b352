package unnamed

import android.view.View
import android.widget.ImageView

/** Toggles the offer's favourite mark; the button stays disabled until the new value arrives. */
class FavoriteClickListener(
    private val imageView: ImageView,
    private val fragment: OfferDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        imageView.isEnabled = false
        fragment.viewModel.toggleFavourite(fragment.offerId, !imageView.isSelected)
    }
}
