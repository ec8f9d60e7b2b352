/*
 * Supplies PluralStringFormatter with its three plural string resources, one each for the one, few
 * and many forms.
 */
package unnamed

import android.content.Context

class ToggleLabelIds(context: Context) : PluralStringFormatter(context) {

    override fun getOneResId() = R.string.plurale_points_personal_action_times_with_latin

    override fun getFewResId() = R.string.plurale_points_personal_action_times_less_4_with_latin

    override fun getManyResId() = R.string.plurale_points_personal_action_times_more_4_with_latin
}
