/*
 * Restarts the app on SingleActivity in a fresh task, passing an error message read from string
 * resources under the ERROR_MESSAGE_KEY extra.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.redmadrobot.app.ui.SingleActivity

/** Переход на [SingleActivity] для отображения сетевой ошибки. */
class NetworkErrorNavigator(private val context: Context) : StringCallback {

    override fun onResult(message: String?) {
        val intent = Intent(context, SingleActivity::class.java).apply {
            // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops the
            // existing activities.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        val errorMessage = context.getString(2131886578)
        intent.putExtra("ERROR_MESSAGE_KEY", errorMessage)

        context.startActivity(intent)
    }
}
