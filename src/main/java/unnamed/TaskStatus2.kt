/*
 * Maps a task offer's state to the colour, drawable and gradient resources used to display it.
 */
package unnamed

import android.content.Context
import com.redmadrobot.domain.model.gamification.TaskOffer

enum class TaskStatus2(
	val textColorRes: Int,
	val informationBlockColorRes: Int,
	val headerDrawableRes: Int,
	val progressGradientRes: Int
) {

	ACTIVE(
		2131099828,
		2131099847,
		2131230950,
		2130903046
	),

	PERFORMED(
		2131099846,
		2131099949,
		2131230951,
		2130903045
	),

	CANCELLED(
		android.R.color.black,
		2131099847,
		2131230952,
		2130903044
	),
	;

	companion object {

		fun fromTaskOffer(taskOffer: TaskOffer): TaskStatus2 {

			// Performed takes precedence, so an offer that is both performed and active maps to
			// PERFORMED; anything neither performed nor active is CANCELLED.
			return if (taskOffer.performed) PERFORMED
			else if (taskOffer.isActiveStatus) ACTIVE
			else CANCELLED
		}
	}

	/**
	 * Reads the progress gradient colours as an int array from the progressGradientRes resource.
	 */
	fun toGradientArray(context: Context): IntArray {
		return context.resources.getIntArray(progressGradientRes)
	}
}
