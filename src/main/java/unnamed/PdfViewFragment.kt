/*
 * Shows a PDF that a view model downloads, taking the url, title and optional error text from the
 * fragment's parcelable arguments. onCreate builds the view model with the parent's router and the
 * cache directory, observes its state and file, and starts the download. LiveData delivers these
 * only while the fragment is started, which is after onViewCreated, so the cached view lookups
 * find the views. State changes switch between the progress bar, the PDF view and the error view,
 * and a downloaded file is rendered in the PDFView. Views are looked up through a per-fragment
 * cache that onDestroyView empties.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toolbar

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders

import com.github.barteksc.pdfviewer.PDFView
import com.redmadrobot.app.ui.pdfview.PdfViewParameters
import com.redmadrobot.app.view.ErrorView

import java.io.File

class PdfViewFragment : BaseFragment() {

    /**
     * Backing flag for isImmersive and setImmersive; it starts as true.
     */
    private var backEnabled: Boolean = true

    lateinit var viewModel: PdfDownloadViewModel

    /**
     * Holds errorAlertText from the arguments. When it is non-null, an error shows an alert dialog
     * with this string instead of the inline error view.
     */
    private var titleResId: Int? = null

    /**
     * Map from view id to looked-up view, created on first lookup and emptied when the view is
     * destroyed.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun isImmersive(): Boolean = backEnabled

    /**
     * Exits through the view model's router, or through rootRouter when router is null; if both
     * are null nothing exits. The press counts as handled in every case.
     */
    override fun handleBackPressDefault(): Boolean {
        (viewModel.router ?: viewModel.rootRouter ?: return true).exit()
        return true
    }

    override fun setImmersive(immersive: Boolean) {
        backEnabled = immersive
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.fragment_pdf_view,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must hold the parameters under this key, or the !! throws.
        val s = arguments?.getParcelable<PdfViewParameters>("EXTRA_PDF_VIEW_PARAMETERS_KEY")!!
        // Toolbar block
        val toolbar = findCachedViewById(ViewResourceIds.fragment_pdf_view_toolbar)!!
        toolbar.findViewById<Toolbar>(ViewResourceIds.toolbar).apply {
            setPadding(0, 0, 0, 0)
            setNavigationIcon(2131230906)
            setNavigationOnClickListener(PdfViewClickListener(this@PdfViewFragment, s))
            setTitle(s.titleResId)
        }
        // Error block
        (findCachedViewById(ViewResourceIds.fragment_pdf_view_error) as ErrorView)
            .setOnRetryClickListener(
                ShowPdfAction(this@PdfViewFragment, s),
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied so that a recreated view hierarchy never gets views from the destroyed one.
        viewCache?.clear()
    }

    // Looked-up views are cached until the view is destroyed
    fun findCachedViewById(id: Int): View? {
        // Returns the cached view. On a miss, or when the cached entry is null, it searches the
        // root view again and stores the result. It returns null without caching when no view
        // exists yet, or after it has been destroyed.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Does the same as the clear in onDestroyView, for callers that need to drop stale views
     * earlier.
     */
    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cacheDir = requireContext().cacheDir
        val s = arguments?.getParcelable<PdfViewParameters>("EXTRA_PDF_VIEW_PARAMETERS_KEY")!!
        titleResId = s.errorAlertText
        // The router comes from the parent only when the parent is a MenuTarget; otherwise it is
        // null, and back handling falls back to rootRouter.
        val itemStartAction = parentFragment as? MenuTarget
        val welcomeMiniGame = itemStartAction?.router
        // The view model is scoped to this fragment, but every onCreate, including after
        // recreation, calls downloadPdf again.
        viewModel = ViewModelProviders.of(this, PdfDownloadViewModel.PdfDownloadViewModelFactory(welcomeMiniGame, cacheDir))
            .get(PdfDownloadViewModel::class.java)
        viewModel.stateMutable.observe(this, NonNullObserver(::onPdfViewStateChanged))
        viewModel.file.observe(this, NonNullObserver(::loadPdf))
        viewModel.downloadPdf(s.url)
    }

    /**
     * Both listeners are registered before load() so that they are in place when rendering starts.
     */
    private fun loadPdf(file: File) {
        val view = findCachedViewById(ViewResourceIds.fragment_pdf_view) as PDFView
        val pdfViewConfigurator = view.fromFile(file)
        pdfViewConfigurator.onLoad(PassStateListener(this))
        pdfViewConfigurator.onError(PdfErrorListener(this))
        pdfViewConfigurator.load()
    }

    private fun onPdfViewStateChanged(ey: PdfDownloadState) {
        // Loading shows progress and hides the error view but leaves the PDF view's visibility as
        // it was. Loaded shows the PDF view. Error depends on titleResId.
        when (ey) {
            is PdfDownloadState.Loading -> {
                (findCachedViewById(ViewResourceIds.fragment_pdf_view_progress) as ProgressBar).isVisible =
                    true
                (findCachedViewById(ViewResourceIds.fragment_pdf_view_error) as ErrorView).isVisible =
                    false
            }

            is PdfDownloadState.Loaded -> {
                (findCachedViewById(ViewResourceIds.fragment_pdf_view_progress) as ProgressBar).isVisible =
                    false
                (findCachedViewById(ViewResourceIds.fragment_pdf_view) as PDFView).isVisible =
                    true
                (findCachedViewById(ViewResourceIds.fragment_pdf_view_error) as ErrorView).isVisible =
                    false
            }

            is PdfDownloadState.Error -> {
                val titleResId = titleResId
                // With error text set, a dialog that cannot be cancelled is shown; its OK button
                // exits through handleBackPressDefault, and the progress bar is not hidden.
                if (titleResId != null) {
                    val ctx = requireContext()
                    val title = ctx.getString(titleResId)
                    AlertDialog.Builder(
                        ctx,
                    ).setTitle(title)
                        .setCancelable(false)
                        .setPositiveButton(ctx.getString(R.string.common_ok)) { _, _ -> handleBackPressDefault() }
                        .show()
                        .also { alertDialog ->
                            alertDialog.applyButtonsTextColor(ctx, R.color.tape_color)
                            alertDialog.applyButtonsTextBoldStyle()
                        }

                } else {
                    // Without error text, the inline error view shows the error; its retry
                    // listener was set in onViewCreated.
                    ErrorView.showError(findCachedViewById(ViewResourceIds.fragment_pdf_view_error) as ErrorView, ey.error)
                    (findCachedViewById(ViewResourceIds.fragment_pdf_view_progress) as ProgressBar).isVisible =
                        false
                    (findCachedViewById(ViewResourceIds.fragment_pdf_view) as PDFView).isVisible =
                        false
                    (findCachedViewById(ViewResourceIds.fragment_pdf_view_error) as ErrorView).isVisible =
                        true
                }
            }
        }
    }
}
