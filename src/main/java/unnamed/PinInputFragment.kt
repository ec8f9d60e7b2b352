/*
 * Runs the PIN entry screen. PinInputViewModel sends states through stateLiveData, drawn by
 * render, and one-off events, handled by handleEvent. Digit taps go into the hidden PIN field, and
 * a filled PIN is passed to PinTextChangesListener. The biometric prompt is rebuilt in each
 * onStart and cancelled in onStop, and it is only shown while the fragment is resumed. An error
 * state vibrates, locks the keyboard and shakes the dots; when the shake ends normally, a fresh
 * PinInput state is emitted to unlock input.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.HiddenEditText
import com.redmadrobot.app.view.NumericKeyboard
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class PinInputFragment : BaseFragment2(), BackPressHandler {

    /**
     * Starts as true and can only change through setImmersive.
     */
    private var immersiveMode: Boolean = true

    override fun isImmersive() : Boolean {
        return immersiveMode
    }

    override fun setImmersive(r: Boolean) {
        immersiveMode = r
    }

    /**
     * Assigned in onActivityCreated; the back handler, the shake listener and render all read it,
     * so they must not run before that.
     */
    lateinit var viewModel : PinInputViewModel

    private lateinit var screenState: ProgressStateLayout

    /**
     * Both the prompt info and the prompt are created in onStart, so they must not be used before
     * the first start.
     */
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    private lateinit var biometricPrompt: BiometricPrompt

    /**
     * Leaves the screen through the view model's router and returns true so the back press counts
     * as handled.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        return true
    }

    override fun onCreateView(
       inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState: Bundle?)
    : View {
        return inflater.inflate(R.layout.layout_pin_input, container, false)
    }

    /**
     * Built on first use, which is the first PinInputError render, so a view must exist.
     * translationX goes 0 to -50; repeatCount 3 with REVERSE gives four 50 ms legs
     * (0→-50→0→-50→0), about 200 ms in all, ending back at 0.
     */
    private val shakeAnimator : ObjectAnimator by lazy {

        val target : View = requireView().findViewById(ResIds.fragment_pin_input_hidden_pin)
        val pinShake: ObjectAnimator = ObjectAnimator.ofFloat(
            target,
            "translationX", 0F, -50F
        )
        pinShake.repeatCount = 3
        pinShake.repeatMode = ValueAnimator.REVERSE
        pinShake.duration = 50
        pinShake.addListener(
            object : Animator.AnimatorListener {

                // Set to 1 on cancel and reset to 0 on start. Android also calls onAnimationEnd
                // after a cancel, and this flag stops that end from emitting a new state.
                var cancelled = 0
                override fun onAnimationRepeat(r: Animator) {

                }

                override fun onAnimationEnd(r: Animator) {
                    if (cancelled == 0) {
                        // Sends the screen back to normal PIN input, which re-enables the keyboard
                        // and clears the error dots set by the error render.
                        this@PinInputFragment.viewModel.stateLiveData.emit(
                            PinInputState2.PinInput(
                                greeting = this@PinInputFragment.viewModel.pinState,
                                isFingerprintAvailable = this@PinInputFragment.viewModel.authUseCase.isBiometricAuthEnabled()
                            )
                        )
                    }
                }

                override fun onAnimationCancel(r: Animator) {
                    cancelled = 1
                }

                override fun onAnimationStart(r: Animator) {
                    cancelled = 0
                }
            }

        )

        return@lazy pinShake
    }

    /**
     * Closes any open prompt before the fragment stops; onStart builds a new prompt for the next
     * start.
     */
    override fun onStop() {
        biometricPrompt.cancelAuthentication()
        super.onStop()
    }

    /**
     * Uses the keyboard's right button slot for deleting the last PIN character. render puts the
     * fingerprint button in the same slot, so whichever was bound last stays.
     */
    fun bindDeleteButton() {
        requireView().findViewById<NumericKeyboard>(ResIds.fragment_pin_input_keyboard).setRightButton(
            R.drawable.pin_conform_ic_delete
        ) {
            requireView().findViewById<HiddenEditText>(ResIds.fragment_pin_input_hidden_pin).removeLastChar()
        }
    }

    override fun onStart() {
        super.onStart()
        val title = getString(R.string.fingerprint_dialog_title)
        val subtitle = getString(R.string.fingerprint_dialog_subtitle)
        val cancel = getString(R.string.common_global_close)
        promptInfo = BiometricPromptFactory.createPromptInfo(title, subtitle, cancel)
        // The prompt is tied to the activity, delivers callbacks through MainThreadExecutor, and
        // reports results to BiometricAuthCallback, which gets this fragment.
        biometricPrompt = BiometricPrompt(
            requireActivity(),
            MainThreadExecutor(),
            BiometricAuthCallback(this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wraps the progress container and starts it in CONTENT; render later switches it between
        // CONTENT and LOADING.
        screenState = requireView()
            .findViewById<View>(ResIds.fragment_user_data_fill_container_progress)
            .let { ProgressStateLayout(it).also { it.setCurrentState(ScreenState.CONTENT) } }
        requireView().findViewById<HiddenEditText>(ResIds.fragment_pin_input_hidden_pin)
            .setOnFilledListener(PinTextChangesListener(this))
        val keyboard = requireView().findViewById<NumericKeyboard>(ResIds.fragment_pin_input_keyboard)
        val resetLabel = getString(R.string.fragment_pin_input_keyboard_button_reset_code)
        val resetButton =
            keyboard.createTextButton(
                resetLabel, R.style.yellow_1b3, ShowDialogAction(this)
        ).also {
            it.setBackgroundColor(
                ContextCompat.getColor(keyboard.context, android.R.color.transparent)
            )
        }
        // Clears the left slot before adding, so a recreated view does not stack reset buttons;
        // -1, -1 are MATCH_PARENT width and height.
        keyboard.leftCustomButtonContainer.let {
            it.removeAllViews()
            it.addView(resetButton, -1, -1)
        }
        // Each digit tap goes to HiddenPinCharConsumer, which fills the hidden PIN field.
        requireView().findViewById<NumericKeyboard>(ResIds.fragment_pin_input_keyboard)
            .setKeyboardClickListener(
                HiddenPinCharConsumer(this)
            )
    }

    fun showResetDialog() {
        val context = requireContext()
        // run returns the dialog from show(), so the color and bold styling in also is applied to
        // the shown dialog.
        AlertDialog.Builder(context)
            .run {
                setTitle(R.string.all_pin_keyboard_title)
                setMessage(R.string.all_oop_message)
                setCancelable(true)
                setPositiveButton(context.getString(R.string.all_oop_remind), ResetConfirmListener(this@PinInputFragment))
                setNegativeButton(context.getString(R.string.all_oop_cancel), DismissOnClickListener)
                show()
            }.also {
                it.applyButtonsTextColor(context, R.color.red_e3433)
                it.applyButtonsTextBoldStyle()
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing argument or bundle means false; the flag is passed into the view model
        // factory.
        val showFingerPrintScreen = arguments?.getBoolean("SHOW_FINGER_PRINT_SCREEN") ?: false
        viewModel = ViewModelProviders.of(this, PinInputViewModel.PinInputViewModelFactory(showFingerPrintScreen))
            .get(PinInputViewModel::class.java)

        // Shows the passed-in error only once. The flag is then set to false and the message
        // blanked, so the same bundle does not show it again when the view is recreated.
        if (arguments?.getBoolean("PinInputFragmentSHOW_ERROR_KEY") == true
            && arguments?.getString(
                "PinInputFragmentERROR_MESSAGE_KEY"
            ) != null
        ) {
            showNetworkErrorMessage(arguments!!.getString("PinInputFragmentERROR_MESSAGE_KEY")!!)
            arguments?.putBoolean("PinInputFragmentSHOW_ERROR_KEY", false)
            arguments?.putString("PinInputFragmentERROR_MESSAGE_KEY", "")
        }
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again on the next onActivityCreated.
        this.viewModel.events.observe(this.viewLifecycleOwner, ObserverAdapter(this::handleEvent))
        this.viewModel.stateLiveData.observe(
            this.viewLifecycleOwner,
            ObserverAdapter(this::render)
        )
    }

    fun onPinReset() {
        viewModel.refreshState()
    }

    /**
     * Error messages, the delete-button request and push URLs are handled here; any other event
     * goes to the base fragment.
     */
    override fun handleEvent(event: SingleEvent) {
        when (event) {
            is ErrorMessage -> showNetworkErrorMessage(event.message)
            is PinInputEvents.ShowDeleteButton -> bindDeleteButton()
            is PushUrlEvent -> requireActivity().openCustomTab(event.pushUrl)
            else -> super.handleEvent(event)
        }
    }

    private fun render(response : PinInputState2) {
        when(response) {
            // Idle shows the loading state of the progress layout.
            PinInputState2.Idle -> screenState.setCurrentState(ScreenState.LOADING)
            PinInputState2.Loading -> {
                // While loading, the keyboard is locked and the dots show a stub drawable until a
                // later state resets them.
                requireView().findViewById<NumericKeyboard>(ResIds.fragment_pin_input_keyboard).isEnabled =
                    false
                requireView().findViewById<HiddenEditText>(ResIds.fragment_pin_input_hidden_pin).setDotsDrawable(
                    drawableRes = R.drawable.pin_input_stub
                )
                // After 200 ms on the main thread, FingerprintRefreshObserver runs; errors go to
                // ErrorLogAction. The subscription is added to disposables only when that
                // collection is not null.
                val timer = Single.timer(
                    200L,
                    TimeUnit.MILLISECONDS
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(FingerprintRefreshObserver(this), ErrorLogAction)

                disposables?.add(timer)
            }
            is PinInputState2.FingerprintAuth -> {
                // The prompt can only be shown while the fragment is resumed
                if (isResumed) {
                    biometricPrompt.run {
                        // The state's cipher is wrapped in a CryptoObject, so the authentication
                        // result is bound to that cipher.
                        authenticate(promptInfo, BiometricPrompt.CryptoObject(
                            response.cipher
                        ))
                    }
                } else {
                    // If not resumed, it falls back to the PIN input state instead of showing the
                    // prompt, so the user still gets a working keyboard.
                    viewModel.run {
                        stateLiveData.emit(
                            PinInputState2.PinInput(
                                greeting = pinState,
                                isFingerprintAvailable = authUseCase.isBiometricAuthEnabled()
                            )
                        )
                    }
                }
            }
            is PinInputState2.PinInput -> {
                // Resets the screen for a new attempt: greeting from the state's resource,
                // keyboard enabled, PIN cleared and normal dots.
                screenState.setCurrentState(ScreenState.CONTENT)
                requireView().findViewById<TextView>(ResIds.fragment_pin_input_text_view_greeting).text =
                    response.greeting.greetingRes.let {
                        requireContext().getString(it)
                    }
                requireView().findViewById<NumericKeyboard>(ResIds.fragment_pin_input_keyboard).let {
                    it.isEnabled = true
                }
                requireView().findViewById<HiddenEditText>(ResIds.fragment_pin_input_hidden_pin)
                    .clearPin()
                requireView().findViewById<HiddenEditText>(ResIds.fragment_pin_input_hidden_pin)
                    .setDotsDrawable(
                        drawableRes = R.drawable.image_view_circle
                    )
                // With biometrics enabled, the right button starts fingerprint auth and text
                // changes go to PinTextChangedHandler; otherwise the slot becomes the delete
                // button.
                if (response.isFingerprintAvailable) {
                    requireView().findViewById<NumericKeyboard>(ResIds.fragment_pin_input_keyboard).let {
                        it.setRightButton(R.drawable.ic_fingerprint, FingerprintAuthAction(this))
                    }
                    requireView().findViewById<HiddenEditText>(ResIds.fragment_pin_input_hidden_pin)
                        .setOnTextChangesListener(PinTextChangedHandler(this))
                } else {
                    bindDeleteButton()
                }
            }
            is PinInputState2.PinInputError -> {
                screenState.setCurrentState(
                    ScreenState.CONTENT
                )
                // Only exactly 1 attempt uses the single-attempt text; for example, 3 gives the
                // formatted message with 3, and 0 also uses the formatted message.
                val msg = if (response.attemptsLeft != 1)
                    getString(R.string.pin_input_error_message, response.attemptsLeft)
                else
                    getString(R.string.pin_input_error_message_one_attempt_left)

                requireView().findViewById<TextView>(ResIds.fragment_pin_input_text_view_title).makeGone()
                requireView().findViewById<TextView>(ResIds.fragment_pin_input_text_view_error).run {
                    setTextOrMakeGone(msg)
                }
                requireContext().run {
                    (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.run {
                        // API 26 and later use a one-shot VibrationEffect and older versions use
                        // vibrate(long), both for 500 ms. If the service is not a Vibrator,
                        // nothing happens.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrate(
                                VibrationEffect
                                    .createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE)
                            )
                        } else {
                            vibrate(500)
                        }
                    }
                }
                // The keyboard stays locked and the dots stay red until the shake ends and a new
                // PinInput state arrives.
                requireView().findViewById<NumericKeyboard>(ResIds.fragment_pin_input_keyboard).isEnabled =
                    false
                requireView().findViewById<HiddenEditText>(ResIds.fragment_pin_input_hidden_pin)
                    .setDotsDrawable(
                        drawableRes = R.drawable.pin_input_error_stub
                    )
                // The lazy animator keeps the view it first captured, so the target is set again
                // to shake the current view after a view is recreated.
                shakeAnimator.setTarget(requireView().findViewById(ResIds.fragment_pin_input_hidden_pin))
                shakeAnimator.start()
            }
            else -> {}

        }
    }
}
