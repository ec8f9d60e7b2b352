package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
        // Throws ClassCastException if the base class returns a dialog that is not s92.
        val dialog = super.onCreateDialog(savedInstanceState) as s92

        // Runs on every show, after the dialog's content exists, so the coordinator lookup can
        // find it.
        dialog.setOnShowListener {
            val bottomSheetId = R.id.coordinator
            val bottomSheetView = dialog.findViewById<View>(bottomSheetId)
            setupBehavior(bottomSheetView)
        }

        return dialog
    }

    override val fragmentTag: String
        get() = "AppMigrationForceLogoutDialogFragment"
}
