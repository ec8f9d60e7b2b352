/*
 * Screen for creating a PIN, or, in the settings flow, checking one. A NumericKeyboard adds digits
 * to a HiddenEditText, whose filled callback goes to PinCreateInputHandler. onViewCreated wires
 * the views and screenState. onActivityCreated, which runs after it, builds the PinCreateViewModel
 * from the OPEN_SCREEN_CONTEXT argument and observes stateLiveData, so render can rely on
 * screenState being ready. render maps each PinInputState to text, digit backgrounds, progress
 * state, vibration, animations or a lock dialog. One-shot error and check-pin flags come from the
 * arguments and are cleared after use.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import android.widget.Toolbar

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.redmadrobot.app.view.HiddenEditText
import com.redmadrobot.app.view.NumericKeyboard

class PinCreateFragment : BaseFragment() {

    /**
     * Assigned in onActivityCreated; if it is read before then, for example by a back press,
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PinCreateViewModel
    /**
     * Wraps the progress container. It is set in onViewCreated and switched to CONTENT or LOADING
     * by every render branch except LockedState.
     */
    private lateinit var screenState: ProgressStateLayout

    // Shakes the pin view horizontally after a wrong input
    private val shakeAnimator: ObjectAnimator by lazy {
        // Built once, on first use, against the view that exists at that moment; render calls
        // setTarget before each start so that a recreated view is animated.
        val pinView = requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin)
        ObjectAnimator.ofFloat(pinView, "translationX", 0f, -50f).apply {
            // With three repeats in REVERSE mode the view moves 0→-50→0→-50→0: four passes of 100
            // ms, 400 ms in total, ending back at its start.
            repeatCount = 3
            repeatMode = ValueAnimator.REVERSE
            duration = 100
        }
    }

    // Slides the pin view out to the left and back in from the right
    private val successAnimator: AnimatorSet by lazy {
        val activity = requireActivity()
        val pinView = requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin)

        // Filled from the default display so the slide distance equals the screen width in pixels.
        val displayMetrics = DisplayMetrics()

        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        // outAnimator moves the view from 0 to -width, off the left edge; inAnimator brings it
        // from +width, off the right edge, back to 0.
        val outAnimator = ObjectAnimator.ofFloat(pinView, "translationX", 0f, -displayMetrics.widthPixels.toFloat())
        val inAnimator = ObjectAnimator.ofFloat(pinView, "translationX", displayMetrics
            .widthPixels
            .toFloat(), 0f)

        AnimatorSet().apply {
            playSequentially(outAnimator, inAnimator)
            // AnimatorSet applies this duration and interpolator to each child, so the sequence
            // lasts 300 + 300 = 600 ms.
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pin_create, parent, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Overwrites all three flags in the same arguments bundle, so a later onActivityCreated with
     * these arguments skips both one-shot branches. It does nothing when the fragment has no
     * arguments.
     */
    fun clearErrorArguments() {
        arguments?.putBoolean(ARG_SHOW_ERROR, false)
        arguments?.putString(ARG_ERROR_MESSAGE, "")
        arguments?.putBoolean(ARG_SHOW_CHECK_PIN, false)
    }

    /**
     * Returning true marks the back press as handled, so the view model alone decides what
     * happens.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.onBackPressed()

        return true
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        screenState = ProgressStateLayout(requireView().findViewById(R.id.fragment_pin_create_container_progress))

        // Receives the entered PIN once the hidden field is filled.
        requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin).setOnFilledListener(
            PinCreateInputHandler(this)
        )

        // The backspace action clears the whole input, not only the last digit.
        requireView().findViewById<NumericKeyboard>(R.id.fragment_pin_create_keyboard).setActionButton(R.drawable.ic_keyboard_backspace) {
            requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin).clearInput()
        }

        // Each key pressed on the keyboard is appended as one digit.
        requireView().findViewById<NumericKeyboard>(R.id.fragment_pin_create_keyboard)
            .setKeyboardClickListener { key ->
                requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin).addDigit(key)
            }
    }

    override fun onActivityCreated(state: Bundle?) {
        super.onActivityCreated(state)

        // The safe cast yields null when the key is missing or holds another type, and the factory
        // then falls back to DEFAULT.
        val openContext = arguments?.getSerializable("OPEN_SCREEN_CONTEXT") as? PinCreateArguments.OpenContext
        val factory = PinCreateViewModel.Factory(openContext ?: PinCreateArguments.OpenContext.DEFAULT)

        // The factory is used only when this fragment has no stored view model yet; after a
        // configuration change the existing instance, with its original context, is returned.
        viewModel = ViewModelProviders.of(this, factory).get(PinCreateViewModel::class.java)

        // The results are null when there are no arguments; getBoolean gives false for a missing
        // key. Both cases fail the == true checks below.
        val showError = arguments?.getBoolean(ARG_SHOW_ERROR)
        val errorMessage = arguments?.getString(ARG_ERROR_MESSAGE)
        val showCheckPin = arguments?.getBoolean(ARG_SHOW_CHECK_PIN)

        // Both conditions are needed: after clearErrorArguments the message is "" but the flag is
        // false, so nothing is shown again.
        if (showError == true && errorMessage != null) {
            showSnackbar(errorMessage, null, null, android.R.id.content, BaseTransientBottomBar.LENGTH_LONG)

            clearErrorArguments()
        }

        if (showCheckPin == true) {
            // Switches the view model to check mode. Idle is both set as the current state and
            // emitted to stateStore.
            viewModel.isSettingsFlow = true

            val state = PinInputState.IdleState
            viewModel.setCurrentState(state)
            viewModel.stateStore.emit(state)

            clearErrorArguments()
        }

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so render
        // never touches a view that no longer exists.
        viewModel.messageEvents.observe(viewLifecycleOwner, ObserverAdapter(::onEvent))
        viewModel.stateLiveData.observe(viewLifecycleOwner, ObserverAdapter(::render))
    }

    private fun onEvent(event: BaseEvent) = onStringEvent(event)

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun render(state: PinInputState) {
        when (state) {
            is PinInputState.ResetState -> {
                // shouldReset picks the first-entry title and hint; otherwise only the title
                // changes to title3 and the hint keeps its previous text.
                val shouldSetupDescription = state.shouldReset

                requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin)
                    .setDigitBackground(backgroundRes = R.drawable.pin_digit_background)
                requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin).clearInput()

                if (shouldSetupDescription) {
                    requireView().findViewById<TextView>(R.id.fragment_pin_create_text_view_title)
                        .text = getString(R.string.screen_pin_create_title1)

                    requireView().findViewById<TextView>(R.id.fragment_pin_create_text_view_hint)
                        .text = getString(R.string.screen_pin_create_hint)
                } else {
                    requireView().findViewById<TextView>(R.id.fragment_pin_create_text_view_title)
                        .text = getString(R.string.screen_pin_create_title3)
                }

                screenState.setCurrentState(ScreenState.CONTENT)
            }

            is PinInputState.SecondInput -> {
                requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin).clearInput()

                requireView().findViewById<TextView>(R.id.fragment_pin_create_text_view_title)
                    .text = getString(R.string.screen_pin_create_title2)

                screenState.setCurrentState(ScreenState.CONTENT)

                // Rebinds the lazily built animator to the current view before sliding it out and
                // back in.
                successAnimator.setTarget(requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin))
                successAnimator.start()
            }

            is PinInputState.AttemptsState -> {
                // A null count shows a generic error, and a count from 1 up shows the remaining
                // attempts, for example 1 → the single-attempt text and 3 → the plural text with
                // 3. For 0 or below no message is shown, but the view still vibrates and shakes.
                val attempts = state.remainingAttempts

                requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin)
                    .setDigitBackground(backgroundRes = R.drawable.pin_digit_background_error)

                when (attempts) {
                    null -> {
                        showNetworkErrorMessage(getString(R.string.alert_asc_error_message))
                    }
                    in 1..Int.MAX_VALUE -> {
                        val attemptsMessage = when (attempts) {
                            1 -> getString(R.string.screen_pin_create_one_attempt_left)
                            else -> getString(R.string.screen_pin_create_multiple_attempts_left, attempts)
                        }

                        showNetworkErrorMessage(attemptsMessage)
                    }
                }

                // The safe cast skips vibration if the service is not a Vibrator. API 26 and above
                // use VibrationEffect; older versions use the long-based call, both for 500 ms.
                requireContext()
                    .getSystemService(Context.VIBRATOR_SERVICE)
                    .let { it as? Vibrator }
                    ?.apply {
                        if (Build.VERSION.SDK_INT >= 26)
                            vibrate(
                                VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
                            )
                        else
                            vibrate(500)
                    }

                screenState.setCurrentState(ScreenState.CONTENT)

                shakeAnimator.setTarget(requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin))
                shakeAnimator.addListener(ShakeEndListener(this))
                shakeAnimator.start()
            }

            PinInputState.CompletedState -> {
                // Shows progress while the completed PIN is processed.
                screenState.setCurrentState(ScreenState.LOADING)
            }

            PinInputState.IdleState -> {
                // Check mode: shows the toolbar with a back arrow handled by ButtonClickListener2,
                // resets the digits and switches to the check title and hint.
                requireView().findViewById<View>(R.id.fragment_pin_create_toolbar)
                    .findViewById<Toolbar>(R.id.toolbar).apply {
                    setPadding(0, 0, 0, 0)

                    setNavigationIcon(R.drawable.ic_back_arrow_24dp)
                    title = getString(R.string.screen_pin_check_title)

                    setNavigationOnClickListener(ButtonClickListener2(this@PinCreateFragment))
                }

                requireView()
                    .findViewById<View>(R.id.fragment_pin_create_toolbar)
                    .visibility = View.VISIBLE

                requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin)
                    .setDigitBackground(backgroundRes = R.drawable.pin_digit_background)
                requireView().findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin).clearInput()

                requireView().findViewById<TextView>(R.id.fragment_pin_create_text_view_title)
                    .text = getString(R.string.screen_pin_check_title2)

                requireView().findViewById<TextView>(R.id.fragment_pin_create_text_view_hint)
                    .text = getString(R.string.screen_pin_check_hint)

                screenState.setCurrentState(ScreenState.CONTENT)
            }

            PinInputState.LockedState -> {
                // The dialog cannot be cancelled, so the OK button with PhoneInputDismissListener
                // is its only way out; screenState is left unchanged.
                AlertDialog
                    .Builder(requireContext())
                    .setMessage(getString(R.string.screen_pin_input_lock_message))
                    .setCancelable(false)
                    .setPositiveButton(requireContext().getString(R.string.common_ok), PhoneInputDismissListener(this))
                    .show().let {
                        it.applyButtonsTextColor(requireContext(), R.color.colorSecondary)
                    }
            }
        }
    }

    companion object {
        /**
         * The keys carry a class-name prefix, which keeps them apart from other entries in the
         * shared arguments bundle.
         */
        private const val ARG_SHOW_ERROR = "PinCreateFragmentSHOW_ERROR_KEY"
        private const val ARG_ERROR_MESSAGE = "PinCreateFragmentERROR_MESSAGE_KEY"
        private const val ARG_SHOW_CHECK_PIN = "PinCreateFragmentSHOW_CHECK_PIN_KEY"
    }
}
