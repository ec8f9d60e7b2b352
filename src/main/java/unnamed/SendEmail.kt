/*
 * Kotlin form of AppUtils.sendEmail.
 */
package unnamed

import android.content.Context

/**
 * Callers may leave out content and onError.
 */
fun sendEmail(context: Context, title: String, email: String, subject: String, content: String? = null, onError: () -> Unit = UnitAction) =
    AppUtils.sendEmail(context, title, email, subject, content, null, onError, 0)
