package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Root UPDATE_FORCE screen, opened by SingleActivity when the app version is no longer supported.
 * It offers nothing but the app's store page.
 */
class UpdateForceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_update_force, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.fragment_update_force_button).setOnClickListener {
            AppUtils.openHelpUrl(requireActivity())
        }
    }
}
