package unnamed

import com.github.barteksc.pdfviewer.listener.OnErrorListener

/**
 * A file that can't be rendered ends the screen in the same error state as a failed download.
 */
class PdfErrorListener(private val fragment: PdfViewFragment) : OnErrorListener {
    override fun onError(t: Throwable) {
        val viewModel = fragment.viewModel
        val state = PdfDownloadState.Error(t)
        viewModel.state = state
        viewModel.stateMutable.emit(state)
    }
}
