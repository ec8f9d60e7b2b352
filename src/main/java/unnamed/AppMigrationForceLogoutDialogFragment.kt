package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.fragment_app_migration_force_logout_dialog.*

class AppMigrationForceLogoutDialogFragment : BaseBottomSheetFragment() {

    // The layout is inflated without attaching it to the container; the fragment attaches the
    // returned view itself.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_app_migration_force_logout_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // This button is the only action wired here, and each tap calls reLogin.
        fragment_app_migration_force_logout_dialog_enter_button
            .setOnClickListener {
                reLogin()
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws ClassCastException if the base class returns a dialog that is not a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Runs on every show, after the dialog's content exists, so the coordinator lookup can
        // find it.
        dialog.setOnShowListener {
            val bottomSheetId = R.id.coordinator
            val bottomSheetView = dialog.findViewById<View>(bottomSheetId)
            setupBehavior(bottomSheetView)
        }

        return dialog
    }

    override fun getFragmentTag(): String = "AppMigrationForceLogoutDialogFragment"

    /** The sheet cannot be swiped or tapped away: signing in again is the only way on. */
    private fun setupBehavior(coordinator: View?) {
        isCancelable = false
        coordinator?.findViewById<View>(R.id.design_bottom_sheet)?.let { BottomSheetBehavior.from(it).isHideable = false }
    }

    /** The stored session is dropped and the app starts over at the phone screen. */
    private fun reLogin() {
        val component = Injector.componentHolder.get() as AppComponent
        component.resettable.reset()
        component.router.newRootScreen("PHONE_INPUT_SCREEN", null)
        dismiss()
    }
}
