/*
 * Shows a web page in a WebView and maps its load states onto a loading, content or error view
 * switcher. onViewCreated sets up the toolbar, the error retry action and restrictive WebView
 * settings. onActivityCreated then reads the parcelable arguments and builds WebViewViewModel. It
 * wires the view model's LiveData to the toolbar title, to loadUrl and to state handling, and
 * attaches the page-load client. Finally it loads the URL on first creation or restores the saved
 * WebView state. Back press logs a duration event for purchase screens, then either finishes the
 * activity, optionally destroying the WebView first, or exits through the router.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.ui.webview.WebViewClientParameters
import com.redmadrobot.app.ui.webview.WebViewParameters
import com.redmadrobot.app.view.ErrorView
import kotlinx.android.synthetic.main.fragment_web_view.*

class WebViewFragment : BaseFragment() {

    // Assigned in onActivityCreated; the lambdas set up in onViewCreated read it only when they
    // run.
    private lateinit var viewModel: WebViewViewModel

    // Taken from arguments; only true tears down the WebView on back, so null acts like false.
    var shouldStopLoadingWhenClosed: Boolean? = null
    // When set, load errors show this string in a non-cancelable alert instead of the error view.
    var errorMessageRes: Int? = null

    // Built in onViewCreated from the WebView, progress and error views; it switches which of them
    // is shown.
    lateinit var screenState: StateViewGroup

    private var isBackEnabled: Boolean = true

    // Taken when the fragment object is constructed; back press measures elapsed time from this
    // point.
    val creationTime = SystemClock.elapsedRealtime()
    // Replaced in onActivityCreated by isActivity from arguments: true finishes the activity on
    // back, false exits via the router.
    private var finishOnExit = true

    private fun onWebViewStateChanged(webViewState: LoadStateListener2.LoadState) {
        when (webViewState) {

            LoadStateListener2.LoadState.LOADING -> {
                screenState.setCurrentState(ViewState.LOADING)
            }

            // With a message resource, only the alert appears and screenState is left as it was;
            // the OK button hands the view model to CancelDialogClickListener2.
            LoadStateListener2.LoadState.ERROR -> if (errorMessageRes != null) {
                errorMessageRes?.let {
                    val context = requireContext()
                    AlertDialog.Builder(context)
                        .setMessage(context.getString(it))
                        .setCancelable(false)
                        .setPositiveButton(
                            context.getString(R.string.core_ui_global_ok),
                            CancelDialogClickListener2(viewModel)
                        )
                        .show()
                        .apply {
                            applyButtonsTextColor(context, R.color.core_ui_red)
                            applyButtonsTextBoldStyle()
                        }
                }
            } else {
                // Without a message resource, the error view gets the state's throwable and
                // becomes the visible state.
                ErrorView.showError(fragment_web_view_error, webViewState.throwable)
                screenState.setCurrentState(ViewState.ERROR)
            }

            // FAKE_LOADED is treated the same as LOADED.
            LoadStateListener2.LoadState.LOADED, LoadStateListener2.LoadState.FAKE_LOADED -> {
                screenState.setCurrentState(ViewState.CONTENT)
            }
        }

    }

    override fun handleBackPressDefault(): Boolean {
        // For example, created at 10000 ms elapsed and closed at 12500 ms gives 2500 ms.
        val creationDuration = SystemClock.elapsedRealtime() - creationTime
        if (viewModel.webViewScreenType == PurchaseType.PURCHASE) {
            val analyticsEvent = DurationEvent(creationDuration)
            SharedRegistry.instance?.logEvent(analyticsEvent.name, analyticsEvent.params)
        }
        if (finishOnExit) {
            val webView: WebView? =
                if (shouldStopLoadingWhenClosed == true)
                    // Teardown happens only when shouldStopLoadingWhenClosed is true: the WebView
                    // is detached from its parent before destroy(), as WebView requires.
                    fragment_web_view
                else null

            webView?.let {
                fragment_web_view_parent_layout.removeView(it)
                it.stopLoading()
                it.removeAllViews()
                it.destroy()
            }
            activity?.finish()
        } else {
            // With finishOnExit false, the WebView is left as is and the router exits, if there is
            // one.
            viewModel.router?.exit()
        }
        // The back press is always reported as handled.
        return true
    }

    override fun isImmersive(): Boolean = isBackEnabled

    override fun setImmersive(value: Boolean) {
        isBackEnabled = value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web_view, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the WebView history into the bundle that the restore calls below read back.
        fragment_web_view.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(fragment_web_view_toolbar.findViewById<Toolbar>(R.id.toolbar)) {
            setNavigationIcon(R.drawable.ic_close_black_24dp)
            // The close icon goes through the activity's back handling rather than closing the
            // screen directly.
            setNavigationOnClickListener { activity?.onBackPressed() }
            setPadding(0, 0, 0, 0)
        }
        with(fragment_web_view_error) {
            setOnRetryClickListener { viewModel.onRetry() }
        }
        // The arguments are the content, progress and error views between which the state switcher
        // toggles.
        screenState = StateViewGroup(fragment_web_view, fragment_web_view_progress, EnumStateListener(), fragment_web_view_error)
        fragment_web_view.run {

            clearHistory()
            clearMatches()
            clearFormData()
            // Passing true also deletes the disk cache files, not just the memory cache.
            clearCache(true)

            setBackgroundColor(Color.WHITE)

            with(settings) {

                // Database, DOM storage, file and content access are off and zoom is disabled;
                // only JavaScript is switched on.
                setDatabaseEnabled(false)
                setAllowFileAccess(false)
                setAllowContentAccess(false)
                setDomStorageEnabled(false)
                javaScriptEnabled = true
                useWideViewPort = false
                loadWithOverviewMode = true
                builtInZoomControls = false
                displayZoomControls = false
                setSupportZoom(false)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        //Восстанавливаем стейт WebView
        savedInstanceState?.let {
            // Restores the saved WebView history when the fragment is recreated.
            fragment_web_view.restoreState(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parameters argument is required, and a missing one throws here; client parameters
        // fall back to defaults.
        val webViewParameters = arguments?.getParcelable<WebViewParameters>("EXTRA_WEB_VIEW_PARAMETERS_KEY")!!
        val webViewClientParameters = arguments?.getParcelable<WebViewClientParameters>("EXTRA_WEB_CLIENT_PARAMETERS_KEY")
            ?: WebViewClientParameters()

        finishOnExit = webViewParameters.isActivity
        shouldStopLoadingWhenClosed = webViewParameters.shouldStopLoadingWhenClosed
        errorMessageRes = webViewParameters.errorAlertText
        val titleRes = webViewParameters.titleResId
        val url = webViewParameters.url
        val webViewScreenType = webViewParameters.webViewScreenType
        // The router comes from a parent fragment that is a MenuTarget, and is null for any other
        // parent.
        val parentRouter = (parentFragment as? MenuTarget)?.router
        val factory =
            WebViewViewModel.ViewModelFactory(titleRes, url, webViewScreenType, parentRouter)
        // ViewModelProviders reuses an existing model for this fragment, so after recreation the
        // factory is skipped.
        viewModel = ViewModelProviders.of(this, factory)[WebViewViewModel::class.java]

        val toolbar = fragment_web_view_toolbar.findViewById<Toolbar>(R.id.toolbar)
        // The title LiveData carries string resource ids, so Toolbar.setTitle(Int) is used.
        viewModel.indexLiveData.observe(
            viewLifecycleOwner,
            NonNullObserver<Int>(toolbar::setTitle)
        )

        viewModel.searchQuery.observe(
            viewLifecycleOwner,
            NonNullObserver<String>(fragment_web_view::loadUrl)
        )

        // Load results feed onWebViewStateChanged, which switches the visible view or shows the
        // alert.
        viewModel.resultEvents.observe(
            viewLifecycleOwner,
            NonNullObserver(::onWebViewStateChanged)
        )

        // Every new WebView gets the load client, the one recreated after a turn too.
        val client =
            PageLoadWebViewClient(
                listener = viewModel.currentFilter ?: LoadStateListener(
                    viewModel
                ),
                parameters = webViewClientParameters
            )
        // The view model's currentFilter is reused as listener when set; otherwise a new
        // LoadStateListener reports to the view model.
        fragment_web_view.webViewClient = client

        //Восстанавливаем стейт
        if (savedInstanceState == null) {
            // Only on first creation: emit the URL. The searchQuery observer passes it to loadUrl.
            viewModel.isRefreshing = false
            viewModel.searchQuery.emit(viewModel.url)
        } else {
            // On recreation, the saved history is restored instead, so the URL is not emitted
            // again.
            fragment_web_view.restoreState(savedInstanceState)
        }
    }
}
