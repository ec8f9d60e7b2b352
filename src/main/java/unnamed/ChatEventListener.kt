package unnamed

/**
 * Taps on a chat file message: the info dialog for a failed upload, the download of an operator's file.
 */
interface ChatEventListener {
    fun showInfoDialog()
    fun onDownloadClick(message: MessageItem)
}
