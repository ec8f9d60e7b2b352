/*
 * Shortcut to AppUtils.dialPhone with a default error callback and a fixed last argument.
 */
package unnamed

import android.content.Context

fun dialPhone(context: Context, phone: String, onError: () -> Unit = UnitAction) = AppUtils.dialPhone(context, phone, onError, 0)
