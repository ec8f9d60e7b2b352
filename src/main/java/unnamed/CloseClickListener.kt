package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The close button of a dialog: closes it.
 */
class CloseClickListener(private val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}
