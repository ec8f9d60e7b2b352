/*
 * Base fragment that routes snackbar messages to the host activity and maps errors and UI events
 * to red, yellow or green messages or an error dialog. While resumed it registers itself as a
 * back-press listener with its parent fragment or activity. It also manages status bar lightness,
 * a per-view CompositeDisposable and a Handler. Posted actions and subscriptions are cleared in
 * onDestroyView, before the onCleanup hook runs.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import com.redmadrobot.data.network.exception.MessageServerException
import com.redmadrobot.data.network.exception.UiMessageServerException

abstract class BaseFragment : Fragment(), ScreenCallback, BackPressHandler, Toggleable {
    /**
     * Null until the first onViewCreated; replaced on each new view and disposed in onDestroyView.
     */
    protected var disposables: CompositeDisposable? = null
    private var isImmersive: Boolean = true

    /**
     * A set, so registering the same listener twice keeps only one entry.
     */
    private val backPressListeners = mutableSetOf<Toggleable>()

    override fun removeBackPressListener(listener: Toggleable) {
        backPressListeners.remove(listener)
    }

    override fun addBackPressListener(listener: Toggleable) {
        backPressListeners.add(listener)
    }

    /**
     * Resolved on first use by casting the host activity; fails if the activity does not implement
     * ScreenCallback.
     */
    private val snackbarView: ScreenCallback by lazy {
        (activity as ScreenCallback)
    }

    /**
     * Short-circuits: handleBackPressDefault runs only when no registered listener reports active.
     */
    final override fun isActive(): Boolean =
        backPressListeners.any { it.isActive() } || handleBackPressDefault()

    private val handler = Handler()

    override fun onValueChanged(messageText: String, colorResId: Int) {
        snackbarView.onValueChanged(messageText, colorResId)
    }

    override fun onDismiss2() {
        snackbarView.onDismiss2()
    }

    open fun onCleanup() {
        // template
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Disposes subscriptions left from a previous view before starting a fresh container.
        disposables?.dispose()
        disposables = CompositeDisposable()
        ViewCompat.requestApplyInsets(view)
    }

    override fun onResume() {
        super.onResume()
        // Status bar lightness is reapplied on every resume, because another screen may have
        // changed it.
        if (isImmersive()) setLightStatusBar() else clearLightStatusBar()

        // Undone in onPause, so the parent handler drops this fragment once onPause runs.
        getBackPressHandler().addBackPressListener(this)
    }

    fun applyImmersive(isImmersive: Boolean) {
        setImmersive(isImmersive)
        if (this.isImmersive()) setLightStatusBar() else clearLightStatusBar()
    }

    override fun onPause() {
        // The keyboard is hidden on pause, except on the PIN input and PIN creation screens.
        if ((this !is PinInputFragment) && (this !is PinCreateFragment)) {
            activity?.hideKeyboard()
        }
        getBackPressHandler().removeBackPressListener(this)
        super.onPause()
    }

    override fun onDestroyView() {
        // Drops actions posted through postViewAction, so they cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        disposables?.dispose()
        snackbarView.onDismiss2()
        super.onDestroyView()
        // Runs after super.onDestroyView().
        onCleanup()
    }

    override fun onDestroy() {
        LeakWatcher.objectWatcher.watch(this, "BaseFragment")
        super.onDestroy()
    }

    /**
     * Posts to the fragment's own handler rather than the view's, so onDestroyView can cancel
     * these actions.
     */
    fun View.postViewAction(action: () -> Unit) {
        this@BaseFragment.handler.post(action)
    }

    open fun showSnackbar(
        messageText: String,
        actionTextRes: Int?,
        onAction: ((View) -> Unit)?,
        duration: Int,
        colorResId: Int
    ) {
        // template method
        showNetworkErrorMessage(messageText)
    }

    open fun onStringEvent(event: ValueHolder<String>) {
        // Delivers each event once: the first call reads the value and marks it changed, and later
        // calls get null and show nothing.
        val message = if (event.changed) null else event.value.apply { event.changed = true }

        message?.let {
            when (event) {
                is ErrorValue -> showErrorMessage(it)
                is OptionalValue -> showNetworkErrorMessage(it)
            }
        }
    }

    open fun showErrorMessage(message: String?) {
        // A null message falls back to a default string; the other two show methods follow the
        // same pattern.
        onValueChanged(message ?: requireContext().getString(R.string.common_error_no_internet), R.color.snackbar_red)
    }

    open fun showNetworkErrorMessage(message: String?) {
        onValueChanged(message ?: requireContext().getString(R.string.common_error_network_unknown), R.color.snackbar_yellow)
    }

    open fun showSuccessMessage(message: String?) {
        onValueChanged(message ?: requireContext().getString(R.string.common_global_done), R.color.snackbar_green)
    }

    open fun onUiEvent(event: UiEvent) {
        when (event) {
            is ErrorMessage -> showErrorMessage(event.message)
            is ErrorState -> showError(event.error)
            is BooleanFlagState -> when (event.enabled) {
                true -> showSuccessMessage(getString(R.string.securables_restrict_prompt_enabled_message))
                false -> showErrorMessage(getString(R.string.securables_restrict_prompt_disabled_message))
            }
        }
    }

    /** A view model's event: what a subclass doesn't handle goes to the common handling above. */
    open fun handleEvent(event: SingleEvent) {
        onUiEvent(event)
    }

    open fun showError(error: Throwable?) {
        // Checks run in order: network errors first, then the server dialog case, then a non-blank
        // server message. For example, a MessageServerException with a blank message falls through
        // to the generic unknown-error text.
        when {
            error.isNetworkError() -> showErrorMessage(requireContext().getString(R.string.common_error_no_internet))
            error is UiMessageServerException -> {
                val data = error.uiErrorMessage
                PrizeErrorDialogFragment2().apply { withArguments(ErrorDialogArgs(data)) }
                    .show(parentFragmentManager, "ErrorDialogFragment")
            }
            error is MessageServerException && error.errorMessage.isNotBlank() -> showNetworkErrorMessage(error.errorMessage)
            else -> showNetworkErrorMessage(requireContext().getString(R.string.common_error_network_unknown))
        }
    }

    fun setLightStatusBar() {
        val systemUiVisibility = requireActivity().window.decorView.systemUiVisibility
        // OR sets only the light-status-bar flag and leaves the other visibility flags untouched;
        // clearLightStatusBar masks out just that bit.
        requireActivity().window.decorView.systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun clearLightStatusBar() {
        val systemUiVisibility = requireActivity().window.decorView.systemUiVisibility
        requireActivity().window.decorView.systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    open fun setImmersive(isImmersive: Boolean) {
        this.isImmersive = isImmersive
    }

    open fun isImmersive() = this.isImmersive

    /**
     * Uses the parent fragment when nested, otherwise the activity; the cast fails if that host
     * does not implement BackPressHandler.
     */
    fun getBackPressHandler(): BackPressHandler =
        if (parentFragment != null) parentFragment as BackPressHandler else activity as BackPressHandler

    override fun handleBackPress() {
        handleBackPressDefault()
    }

    abstract fun handleBackPressDefault(): Boolean
}
