/*
 * Runs a biometric setup screen. The view model is built in onActivityCreated, after onViewCreated
 * has created the progress helper and prompt objects. On every resume the fragment checks
 * biometric availability and emits Ready with a new cipher, or Failed, into the view model's
 * state. The state observer then renders the screen: it enables or disables the buttons and swaps
 * the confirm button's click listener to match the state. Back press exits through the view
 * model's router.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.SimpleButtonView

class FingerprintFragment : BaseFragment(), AddFingerprintBottomDialog.AddFingerprintListener {
    private lateinit var viewModel: FingerprintViewModel
    private lateinit var screenState: ProgressHelper
    /**
     * Created in onViewCreated and visible within the module; reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var biometricPrompt: BiometricPrompt
    internal lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Backing value for isImmersive and setImmersive; starts true.
     */
    private var cancelable = true

    /**
     * Returning true marks the back press as handled after the router exits.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fingerprint, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressView = requireView().findViewById<View>(ResIds.fragment_fingerprint_container_progress)
        screenState = ProgressHelper(progressView)
        // The cancel listener is set once here, while the confirm listener is replaced by render
        // on each state.
        requireView().findViewById<SimpleButtonView>(ResIds.fragment_fingerprint_button_cancel).setOnClickListener(ContinueClickListener(this))

        val createdPromptInfo = BiometricPromptFactory.createPromptInfo(
                getString(R.string.fingerprint_dialog_title),
                getString(R.string.fingerprint_dialog_subtitle),
                getString(R.string.common_global_close)
        )
        promptInfo = createdPromptInfo
        // Callbacks run through MainThreadExecutor. FingerprintPromptCallback receives this fragment.
        biometricPrompt = BiometricPrompt(requireActivity(), MainThreadExecutor(), FingerprintPromptCallback(this))
    }

    public override fun onOpenSettings() {
        requireContext().startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }

    /**
     * Dismissing the add-fingerprint dialog triggers no action.
     */
    public override fun onFingerprintDialogDismissed() {
    }

    override fun setImmersive(immersive: Boolean) {
        cancelable = immersive
    }

    override fun isImmersive(): Boolean {
        return cancelable
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing arguments bundle, a missing key, or a value that is not a PinMode all fall
        // back to CREATE_PIN, because as? yields null.
        val screenContext = arguments?.getSerializable("SCREEN_OPEN_CONTEXT_KEY") as? PinMode ?: PinMode.CREATE_PIN
        // The factory hands screenContext to the view model. Scoping to this fragment returns the
        // same instance across configuration changes.
        viewModel = ViewModelProviders.of(this, FingerprintViewModel.AuthViewModelFactory(screenContext)).get(FingerprintViewModel::class.java)
        // Both observers are registered against viewLifecycleOwner, so they follow the view's
        // lifecycle rather than the fragment's.
        viewModel.messageEvents.observe(viewLifecycleOwner, ObserverAdapter { event: ValueHolder<String> -> onEvent(this, event) })
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter { s: FingerprintViewState -> render(this, s) })
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume means that returning from the security settings opened by
        // onOpenSettings re-checks availability.
        val nextState = if (viewModel.authUseCase.isBiometricsAvailable()) {
            // The !! throws NullPointerException if createCipher returns null even though
            // biometrics were reported available.
            FingerprintViewState.Ready(viewModel.authUseCase.createCipher()!!)
        } else {
            FingerprintViewState.Failed
        }

        viewModel.state.emit(nextState)
    }

    companion object {
        private fun onEvent(fragment: FingerprintFragment, event: ValueHolder<String>) {
            fragment.onStringEvent(event)
        }

        private fun render(fragment: FingerprintFragment, s: FingerprintViewState) {
            // Only Idle disables both buttons; Ready, Failed and Disabled all leave them enabled.
            val idleState = s == FingerprintViewState.Idle
            val buttonConfirm = fragment.requireView().findViewById<SimpleButtonView>(ResIds.fragment_fingerprint_button_confirm)
            buttonConfirm.setEnabled(!idleState)
            val buttonCancel = fragment.requireView().findViewById<SimpleButtonView>(ResIds.fragment_fingerprint_button_cancel)
            buttonCancel.setEnabled(!idleState)

            val disabledState = s == FingerprintViewState.Disabled
            // Only Disabled changes the progress helper, switching it to CONTENT. Ready and Failed
            // replace the confirm listener, and Idle changes neither.
            if (disabledState) {
                fragment.screenState.setCurrentState(ScreenState.CONTENT)
            } else if (s is FingerprintViewState.Ready) {
                val cipher = s.cipher
                fragment.requireView().findViewById<SimpleButtonView>(ResIds.fragment_fingerprint_button_confirm)
                        .setOnClickListener(BiometricClickListener(fragment, cipher))
            } else {
                val failed = s == FingerprintViewState.Failed
                if (failed) {
                    fragment.requireView().findViewById<SimpleButtonView>(ResIds.fragment_fingerprint_button_confirm)
                            .setOnClickListener(AddFingerprintClickListener(fragment))
                }
            }
        }

        /**
         * Exposes the private view model to code that holds the fragment; calling it before
         * onActivityCreated throws UninitializedPropertyAccessException.
         */
        fun getViewModel(fragment: FingerprintFragment): FingerprintViewModel {
            return fragment.viewModel
        }
    }
}
