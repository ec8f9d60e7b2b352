package unnamed

import android.content.Context
import com.redmadrobot.domain.model.user.Sex

/**
 * The sex as the profile's chooser shows it; UNKNOWN shows as empty text.
 */
fun Sex.chooserName(context: Context): String = when (this) {
    Sex.MALE -> context.getString(R.string.profile_choice_sex_male)
    Sex.FEMALE -> context.getString(R.string.profile_choice_sex_female)
    Sex.UNKNOWN -> ""
}
