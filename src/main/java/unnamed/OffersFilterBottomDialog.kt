/*
 * Builds the sheet's view in code: a vertical LinearLayout with 16 dp padding on every side. It
 * holds one TextView per category read from the arguments, with half of that padding above and
 * below each name.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.redmadrobot.domain.model.offer.OfferCategory

/**
 * Catalog filters sheet: lists the offer categories the catalog hands over under CATEGORIES_KEY.
 */
class OffersFilterBottomDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val padding = 16.dpToPxInt()
            setPadding(padding, padding, padding, padding)
            // requireArguments throws if the sheet was created without arguments; a missing
            // category list only gives an empty sheet.
            requireArguments().getParcelableArrayList<OfferCategory>("CATEGORIES_KEY").orEmpty().forEach { category ->
                addView(TextView(context).apply {
                    text = category.name
                    setPadding(0, padding / 2, 0, padding / 2)
                })
            }
        }
}
