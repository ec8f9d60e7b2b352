/*
 * Screen for changing the user's phone number. onCreate builds the view model from the
 * CURRENT_PHONE_KEY argument and subscribes render and onStringEvent to its state and message
 * streams. onViewCreated sets up the toolbar, the masked input and the next button. render then
 * switches the progress layout between loading and content. render depends on screenState and the
 * view, which are both set in onViewCreated.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.FloatingButtonView

class PhoneEditFragment : BaseFragment() {
    lateinit var viewModel: PhoneViewModel
    private lateinit var screenState: ProgressStateLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_phone_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress container is wrapped once per created view, so screenState always matches
        // the current view.
        with(view.findViewById<View>(R.id.fragment_phone_edit_container_progress)) {
            screenState = ProgressStateLayout(this)
        }

        // The toolbar sits inside an included layout, so it is found in two lookups; its padding
        // is cleared to sit flush.
        val toolbar = view.findViewById<View>(R.id.fragment_phone_edit_toolbar).findViewById<Toolbar>(R.id.toolbar).apply {
            setPadding(0, 0, 0, 0)
            setNavigationIcon(R.drawable.ic_close_24dp)
            title = getString(R.string.phone_change)
        }

        toolbar.setNavigationOnClickListener {
            viewModel.router.exit()
        }

        view.findViewById<EditText>(R.id.fragment_phone_edit_edit_text).apply {
            // The mask has ten digit slots grouped 3-3-2-2; input events go to
            // PhoneVerificationHandler with this fragment.
            addMask("[000] [000]-[00]-[00]", false, PhoneVerificationHandler(this@PhoneEditFragment))
            // Posted so it runs on the UI thread after this setup pass finishes.
            post(KeyboardShowRunnable(this))
        }
        view.findViewById<FloatingButtonView>(R.id.fragment_phone_edit_button_next).setOnClickListener(SubmitPhoneAction(this))
    }

    private fun render(state: PhoneEditViewState) {
        if (state.showLoading) {
            screenState.currentState = ScreenState.LOADING
        } else {
            // The button's enabled flag changes only in the non-loading branch; view!! requires
            // the view to exist when a state arrives.
            view!!.findViewById<FloatingButtonView>(R.id.fragment_phone_edit_button_next).isEnabled = state.isButtonEnabled
            screenState.currentState = ScreenState.CONTENT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without a bundle; ScreenRouter2 always
        // attaches one with CURRENT_PHONE_KEY.
        val arguments = requireArguments()
        viewModel = ViewModelProviders.of(this, PhoneViewModel.Factory(arguments.getString("CURRENT_PHONE_KEY", ""))).get(PhoneViewModel::class.java)
        viewModel.messageEvents.observe(this, NonNullObserver(this::onStringEvent))
        viewModel.stateSubject.observe(this, NonNullObserver(this::render))
    }

    override fun handleBackPressDefault(): Boolean {
        // Back press exits the router, like the close icon, and returns true to mark it consumed.
        viewModel.router.exit()
        return true
    }
}
