package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a chooser of email apps to write to [email] with [subject] and, if given, [content] as the
 * body. With no app to handle it, onError runs instead.
 */
fun sendEmail(
    context: Context,
    title: String,
    email: String,
    subject: String,
    content: String? = null,
    onError: () -> Unit = {}
) {
    val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
    if (content != null) intent.putExtra(Intent.EXTRA_TEXT, content)
    try {
        context.startActivity(Intent.createChooser(intent, title))
    } catch (e: ActivityNotFoundException) {
        onError()
    }
}
