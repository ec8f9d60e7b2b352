/*
 * Extension form of AppUtils.chooserName for Sex values.
 */
package unnamed

import android.content.Context
import com.redmadrobot.domain.model.user.Sex

fun Sex.chooserName(context: Context): String = AppUtils.chooserName(this, context)
