package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Bottom sheet showing one text, passed in the arguments by [InfoArguments].
 */
class InfoDialogFragment : BottomSheetFragment() {

    override fun getFragmentTag(): String = "InfoDialogFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_info_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.fragment_info_dialog_text).text = arguments?.getString(DESCRIPTION_KEY).orEmpty()
    }

    companion object {
        const val DESCRIPTION_KEY = "InfoDialogFragmentDESCRIPTION_KEY"
    }
}

/** Puts the text of an [InfoDialogFragment] into its arguments; null stays null. */
class InfoArguments(private val description: String?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString(InfoDialogFragment.DESCRIPTION_KEY, description)
    }
}
