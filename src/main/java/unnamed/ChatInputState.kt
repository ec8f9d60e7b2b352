package unnamed

import android.net.Uri

/**
 * The chat input's attachments: file uri to display name, in the order they were added.
 */
data class ChatInputState(val files: Map<Uri, String> = emptyMap())
