/*
 * Base class for bottom-sheet dialog fragments that applies the sheet style, turns UI events and
 * throwables into snackbars or an error dialog, and offers helpers to show and expand the sheet.
 * Subclasses supply getFragmentTag, which show2 uses to replace an earlier instance before
 * showing. They can override configureTransaction to change how that transaction is set up. The
 * onPrepare hook runs on every onStart.
 */
package unnamed

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.app.view.snackbar.NoSwipeBehavior
import com.redmadrobot.data.network.exception.MessageServerException
import com.redmadrobot.data.network.exception.UiMessageServerException
import com.redmadrobot.domain.model.prizes.UiErrorMessage

abstract class BaseBottomSheetFragment : BaseFragment4() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the style is ignored; the
        // flag is read during onCreate, so an override must not depend on state that is set later.
        if (isBottomSheetStyled) setStyle(
            DialogFragment.STYLE_NORMAL,
            2131951951
        )
    }

    open val isBottomSheetStyled: Boolean = true

    /**
     * Обработка UiEvent
     */
    open fun handleEvent2(event: UiEvent) {
        if (event is ErrorMessage) {
            // A null message falls back to the generic unknown-network-error string.
            val errorMessage: String = event.message ?: requireContext().getString(R.string.common_error_network_unknown)
            showSnackbar(errorMessage, 2131099842)
        } else if (event is ErrorState) {
            showError(event.error)
        }
    }

    fun showError(e: Throwable) {
        // Branches are checked in order and the first match wins, so a network error never reaches
        // the server-message branches.
        when {
            e.isNetworkError() -> {
                val errorMessage = requireContext().getString(R.string.common_error_no_internet)
                showSnackbar(errorMessage, 2131099842)
            }
            // This case opens a dialog built from the server's UI message instead of a snackbar.
            e is UiMessageServerException -> {
                val uiErrorMessage: UiErrorMessage = e.uiErrorMessage
                val fragment = PrizeErrorDialogFragment2().apply {
                    withArguments(ErrorDialogArgs(uiErrorMessage))
                }
                fragment.show(requireFragmentManager(), "ErrorDialogFragment")
            }
            // A blank server message fails this check and falls through to the generic message
            // below.
            e is MessageServerException && e.errorMessage.isNotBlank() -> {
                val errorMessage = e.errorMessage ?: requireContext().getString(R.string.common_error_network_unknown)
                showSnackbar(errorMessage, 2131099841)
            }
            else -> {
                val errorMessage = getString(R.string.common_error_network_unknown)
                // Unlike the other branches, this one uses the default background and text
                // colours.
                showSnackbar(errorMessage)
            }
        }
    }

    fun showSnackbar(message: String, backgroundColor: Int = 2131099841, textColor: Int = 2131099653) {
        // Anchoring to the activity's content view lets the snackbar cover the whole screen rather
        // than only the sheet; requireActivity throws if the fragment is detached.
        val snackbar = Snackbar.make(requireActivity().findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_LONG)
        snackbar.setBehavior(NoSwipeBehavior())
        snackbar.decorate(backgroundColor, textColor)
        snackbar.show()
    }

    fun show2(fragmentManager: FragmentManager) {
        var fragment: Fragment? = null
        val ft = fragmentManager.beginTransaction()
        // Removing any fragment already shown under the same tag, in the same transaction, keeps a
        // single instance; show(ft, tag) then adds this fragment and commits.
        fragment = fragmentManager.findFragmentByTag(getFragmentTag())
        if (fragment != null) {
            ft.remove(fragment)
        }
        configureTransaction(ft)
        show(ft, getFragmentTag())
    }

    /**
     * By default the sheet goes on the back stack, so Back pops it; override this to skip that or
     * to add other transaction settings.
     */
    open fun configureTransaction(fragmentTransaction: FragmentTransaction) {
        fragmentTransaction.addToBackStack(null)
    }

    /**
     * A null view is ignored; configure runs before the behaviour lookup, and
     * BottomSheetBehavior.from throws if the view's layout params carry no BottomSheetBehavior.
     */
    fun expandBottomSheet(view: View?, configure: ((View) -> Unit)? = null) {
        if (view != null) {
            configure?.invoke(view)
            val behavior = BottomSheetBehavior.from(view)
            // With skipCollapsed set, dragging down hides the sheet instead of stopping at the
            // collapsed height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    abstract fun getFragmentTag(): String

    open fun onPrepare() {
    }

    override fun onStart() {
        super.onStart()
        onPrepare()
    }
}
