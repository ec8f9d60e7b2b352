/*
 * When the PDF viewer finishes loading, sets the fragment's view model state to Loaded, stores it
 * and emits it.
 */
package unnamed

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener

class PassStateListener(private val fragment: PdfViewFragment) : OnLoadCompleteListener {
    override fun loadComplete(page: Int) {
        val viewModel = fragment.viewModel
        val state = PdfDownloadState.Loaded
        viewModel.state = state
        viewModel.stateMutable.emit(state)
    }
}
