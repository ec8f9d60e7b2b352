package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Content of DetailsBottomSheetDialogFragment: an icon, a title, an HTML description and an
 * optional duration text; NotificationBundleWriter puts it into the dialog's arguments.
 */
data class DetailsDialogInfo(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val description: String?,
    @StringRes val duration: Int? = null
)
