package unnamed

import android.content.Context

/**
 * Supplies the one, few and many plural string resources to the formatter.
 */
class ToggleLabelIds(context: Context) : PluralStringFormatter(context) {

    override val oneResId = R.string.plurale_points_personal_action_times_with_latin

    override val fewResId = R.string.plurale_points_personal_action_times_less_4_with_latin

    override val manyResId = R.string.plurale_points_personal_action_times_more_4_with_latin
}
