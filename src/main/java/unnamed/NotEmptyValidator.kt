package unnamed

import androidx.annotation.StringRes

/**
 * Empty text fails with the given message.
 */
class NotEmptyValidator(@StringRes errorMessageId: Int) : TextValidator({ it.isNotEmpty() }, errorMessageId)
