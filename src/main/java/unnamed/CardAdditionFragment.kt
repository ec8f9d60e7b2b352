/*
 * The view model is built in onCreate, and its observers are tied to the fragment's lifecycle
 * rather than to the view's. State can therefore arrive while there is no view, and render then
 * returns without drawing. Rendering is driven entirely by CardAdditionViewState. The screen state
 * decides which of the form, progress, error and success groups are visible, while the card number
 * state decides the field's inline error. User input and scan results only reach the view model
 * through the watcher and click handlers set up in onViewCreated.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import cards.pay.paycardsrecognizer.sdk.Card
import cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

/**
 * Card addition screen: the card number is typed into a masked field and checked as it changes
 * (CardNumberListener); the add, scan, success and error actions go through ClickHandler2. The
 * arguments hold the CardAdditionContext under CONTEXT_KEY; inside a tab the parent fragment gives
 * the tab's router.
 */
class CardAdditionFragment : BaseFragment2() {

    /**
     * Assigned in onCreate; reading it earlier throws, which includes calls through getViewModel.
     */
    lateinit var viewModel: ScreenOpenViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_card_addition, container, false)

    /**
     * Back is always consumed here; the view model decides where navigation goes.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.onBackClicked()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unchecked cast throws when the arguments or CONTEXT_KEY are missing, so the fragment
        // must always be created with a context in its arguments.
        val screenOpenContext = arguments?.getSerializable("CONTEXT_KEY") as CardAdditionContext
        // The router is null when the parent fragment is not a MenuTarget, for example outside a
        // tab.
        viewModel = ViewModelProviders.of(
            this,
            ScreenOpenViewModel.ScreenOpenViewModelFactory((parentFragment as? MenuTarget)?.router, screenOpenContext)
        ).get(ScreenOpenViewModel::class.java)
        // Observers are registered against the fragment rather than viewLifecycleOwner, so they
        // survive view recreation and may fire before onViewCreated.
        viewModel.events.observe(this, Observer(::handleEvent))
        viewModel.state.observe(this, Observer(::render))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cardNumber = view.findViewById<EditText>(ResIds.fragment_card_addition_edit_card_number)
        // Formats the number as it is typed; CardNumberListener gets each change so the view model
        // can validate it.
        cardNumber.addTextChangedListener(
            MaskedWatcher("[0000] [0000] [0000] [0000] [999]", true, cardNumber, null, CardNumberListener(this))
        )
        // Continuing after a card is added: in sign-up, on as back goes (to the PIN); elsewhere the action's own route.
        view.findViewById<View>(ResIds.fragment_card_addition_button_continue_success).setOnClickListener {
            if (viewModel.currentState.isRegistrationFlow) viewModel.onBackClicked() else viewModel.onActionClicked()
        }
        // Each control gets its own index in ClickHandler2 (0 for the error view's action, 1 for
        // the scan area, 2 for the add button), which is how the shared handler tells them apart.
        view.findViewById<View>(ResIds.view_card_addition_error_button_action).setOnClickListener(ClickHandler2(0, this))
        view.findViewById<View>(ResIds.fragment_card_addition_container_scan).setOnClickListener(ClickHandler2(1, this))
        view.findViewById<View>(ResIds.fragment_card_addition_button).setOnClickListener(ClickHandler2(2, this))
    }

    /** Opens the card recognizer's scan screen; a card it reads comes back to onActivityResult. */
    fun startCardScan() = startActivityForResult(Intent(requireContext(), ScanCardActivity::class.java), SCAN_CARD_REQUEST)

    /** A card the scan screen read goes into the number field, as if typed. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When data is null, or has no card, card is null and nothing is filled in.
        val card = data?.getParcelableExtra<Card>(ScanCardActivity.RESULT_CARD)
        // A cancelled scan, a result for another request or an empty result all leave the field
        // unchanged.
        if (requestCode == SCAN_CARD_REQUEST && resultCode == Activity.RESULT_OK && card != null) {
            // setText fires the MaskedWatcher, so a scanned number is masked and validated like
            // typed input.
            view?.findViewById<EditText>(ResIds.fragment_card_addition_edit_card_number)?.setText(card.cardNumber)
        }
    }

    /** The camera permission asked by the scan button (request 0): granted, the scan opens. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults (an interrupted request) or any denied permission means no scan is
        // started.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) startCardScan()
    }

    private fun render(state: CardAdditionViewState) {
        // Returns when state arrives with no view, for example before onViewCreated or after the
        // view is destroyed.
        val view = view ?: return
        val screenState = state.screenState
        // The form stays visible during Loading, so the progress container shows over it. Error
        // and Success hide the form.
        view.findViewById<View>(ResIds.fragment_card_addition_content).isVisible(
            screenState is CardAdditionViewState.ScreenState.Idle || screenState is CardAdditionViewState.ScreenState.Loading
        )
        view.findViewById<View>(ResIds.fragment_card_addition_container_progress)
            .isVisible(screenState is CardAdditionViewState.ScreenState.Loading)
        view.findViewById<View>(ResIds.fragment_card_addition_error_view)
            .isVisible(screenState is CardAdditionViewState.ScreenState.Error)
        (screenState as? CardAdditionViewState.ScreenState.Success)?.let {
            view.findViewById<ImageView>(ResIds.fragment_card_addition_image_success).setImageResource(it.successCardIconResId)
        }
        // The four success views are shown or hidden together.
        for (id in listOf(
            ResIds.fragment_card_addition_image_success,
            ResIds.fragment_card_addition_title_success,
            ResIds.fragment_card_addition_text_view_success,
            ResIds.fragment_card_addition_button_continue_success
        )) {
            view.findViewById<View>(id).isVisible(screenState is CardAdditionViewState.ScreenState.Success)
        }
        if (screenState is CardAdditionViewState.ScreenState.Success) {
            view.findViewById<ImageView>(ResIds.fragment_card_addition_image_success).setImageResource(screenState.successCardIconResId)
        }
        view.findViewById<View>(ResIds.fragment_card_addition_button).isEnabled = state.isAddCardButtonEnabled
        // A null error text in every non-Error state clears the message left by an earlier error.
        view.findViewById<TextView>(ResIds.view_card_addition_error_text).text =
            (screenState as? CardAdditionViewState.ScreenState.Error)?.error?.let { requireContext().errorText(it) }
        // NONE clears the field's error indicator, and the other two errors map to their own
        // messages.
        view.findViewById<EditText>(ResIds.fragment_card_addition_edit_card_number).error =
            when (state.cardNumberState.error) {
                CardAdditionViewState.CardNumberState.CardNumberError.NOT_MIR_PAYMENT_SYSTEM_CARD -> getString(R.string.card_addition_error_not_mir)
                CardAdditionViewState.CardNumberState.CardNumberError.LUHN_CHECK_INCORRECT -> getString(R.string.card_addition_error_luhn)
                CardAdditionViewState.CardNumberState.CardNumberError.NONE -> null
            }
    }

    private fun View.isVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden groups take no layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val SCAN_CARD_REQUEST = 1

        /**
         * JvmStatic lets Java callers reach it as a static method on the class.
         */
        @JvmStatic
        fun getViewModel(fragment: CardAdditionFragment): ScreenOpenViewModel = fragment.viewModel
    }
}
