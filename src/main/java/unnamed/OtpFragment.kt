/*
 * Drives a screen for entering a code sent by SMS, typed on a numeric keyboard or filled from a
 * received message. onViewCreated connects the views to listener objects. onActivityCreated gets
 * OtpViewModel from the subclass's factory, starts the SMS reader and observes the view model's
 * events and states, and every state goes through render. Messages reach the screen through
 * OtpSmsReceiver, registered only between onResume and onPause, or as a result handed to
 * onActivityResult, which pulls out a four-digit code and stores it in a new Content state. One
 * lazily built SMS reader serves all these paths.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.NumericKeyboard
import com.redmadrobot.app.view.OtpEnterView
import com.redmadrobot.data.network.exception.MessageServerException
import com.redmadrobot.data.network.exception.NotFoundServerException
import com.redmadrobot.data.network.exception.UnknownServerException
import unnamed.OtpViewState.ScreenState
import java.util.regex.Pattern

/**
 * Базовый класс фрагмента с паролем из смс.
 *
 * @property viewModel [OtpViewModel].
 * @property progressHelper помощник для управления состоянием прогресс-бара.
 */
abstract class OtpFragment : BaseFragment2() {

    /**
     * Each subclass supplies this factory; onActivityCreated uses it to build the OtpViewModel.
     */
    protected abstract fun getViewModelFactory(): ViewModelProvider.Factory

    /**
     * Assigned in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException, so listeners and render must only run after that
     * point.
     */
    lateinit var viewModel: OtpViewModel

    /**
     * Created in onViewCreated over the progress container; render switches it between LOADING for
     * Idle and CONTENT for Content.
     */
    private lateinit var progressHelper: ProgressHelper

    /**
     * Replaced with a new receiver on every onResume and unregistered in onPause, so at most one
     * registration is live while the fragment is resumed.
     */
    private var smsReceiver: OtpSmsReceiver? = null

    /**
     * The factory runs on the first read of the value, and every later read returns that same
     * reader; Kotlin's default lazy mode makes the first creation synchronized.
     */
    private val smsReaderLazy = lazy(SmsReaderFactory(OtpSmsReaderProvider))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // machinery.
        return inflater.inflate(R.layout.fragment_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressHelper = ProgressHelper(requireView().findViewById(R.id.fragment_otp_container_progress))
        val imageBack = requireView().findViewById<ImageView>(R.id.fragment_otp_image_back)
        // The back image and the resend button share OtpClickListener and are told apart only by
        // the index, 0 here and 1 for resend.
        imageBack.setOnClickListener(
                OtpClickListener(0, this))
        val otpEnterView = requireView().findViewById<OtpEnterView>(R.id.fragment_otp_otp_enter)
        otpEnterView.onEnterListener = (
                SubmitCodeFunction(this))
        otpEnterView.onEnterFirstListener = (
                StateUpdateAction(this))
        val scrollContainer = requireView().findViewById<ScrollView>(R.id.fragment_otp_scroll_container)
        scrollContainer.postViewAction(ScrollAction(scrollContainer, this))
        val resendCodeButton = requireView().findViewById<TextView>(R.id.fragment_otp_button_resend_code)
        resendCodeButton.setOnClickListener(
                OtpClickListener(1, this))
        // The keyboard writes into the same OtpEnterView found above: its action key, shown with
        // the back-arrow icon, runs BackspaceFunction, and every other key goes through
        // OtpCharInputFunction.
        val keyboard = requireView().findViewById<NumericKeyboard>(R.id.fragment_otp_keyboard)
        val input = requireView().findViewById<OtpEnterView>(R.id.fragment_otp_otp_enter)
        keyboard.setActionKey(R.drawable.ic_svg_arrow_back, BackspaceFunction(input))
        keyboard.setKeyboardClickListener(
                OtpCharInputFunction(input))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the provider returns the same OtpViewModel instance while
        // the fragment's ViewModelStore is kept, including across configuration changes.
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(OtpViewModel::class.java)
        // The result of starting the reader is only reported to the two callbacks; the screen
        // keeps working either way.
        getSmsReader().startListening(requireActivity()).addOnSuccessListener(SmsListeningStarter).addOnFailureListener(OtpSmsErrorLogger)
        // Both observers are bound to viewLifecycleOwner, so they stop when the fragment's view is
        // destroyed and are not doubled when the view is recreated.
        viewModel.messageEvents.observe(viewLifecycleOwner, ObserverAdapter(
                { event ->
                    val stringEvent = event as BaseEvent
                    onStringEvent(stringEvent)
                }))
        viewModel.stateRelay.observe(viewLifecycleOwner, ObserverAdapter(
                { viewState ->
                    val backState = viewState as OtpViewState
                    render(this, backState)
                }))
    }

    @Suppress("MagicNumber")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 88 with Activity.RESULT_OK (-1) and a non-null Intent is handled;
        // anything else is passed on to super alone.
        if (requestCode == 88 && resultCode == -1 && data != null) {
            val captchaKey = getSmsReader().intentParams().extraKey
            // A missing extra becomes an empty string, which finds no digits and so gives a null
            // code.
            val completeCaptcha = data.getStringExtra(captchaKey) ?: ""
            val oldState = viewModel.state
            // find() returns the first run of four digits anywhere in the text, for example "Code
            // 12345 for login" yields "1234", and text with no such run yields null.
            val pattern = Pattern.compile("[0-9]{4}")
            val matcher = pattern.matcher(completeCaptcha)
            val newSmsCode = if (matcher.find()) {
                matcher.group(0)
            } else null
            // Only screenState changes; copy keeps every other field of the old state, and a null
            // code means render leaves the typed code untouched.
            val newState = oldState.copy(screenState = ScreenState.Content(newSmsCode))
            viewModel.setState(newState)
        }
    }

    override fun onResume() {
        super.onResume()
        smsReceiver = OtpSmsReceiver(
                getSmsReader(), OtpSmsListener(this))
        // The receiver listens only for the action named by the reader's intent parameters.
        val intentFilter = IntentFilter(getSmsReader().intentParams().action)
        requireActivity().registerReceiver(smsReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with registerReceiver in onResume, so no SMS is delivered to a
        // paused screen.
        requireActivity().unregisterReceiver(smsReceiver)
    }

    override fun handleBackPressDefault(): Boolean {
        // Back presses always leave the screen through the view model's router.
        viewModel.router.exit()
        return true
    }

    private fun getSmsReader(): OtpSmsReader {
        return smsReaderLazy.value
    }

    companion object {

        /**
         * Lives in the companion object and so takes the fragment explicitly; it can still reach
         * the private progressHelper and the fragment's views. It must run after onViewCreated and
         * onActivityCreated, as it relies on the view, progressHelper and viewModel.
         */
        private fun render(fragment: OtpFragment, state: OtpViewState) {
            val screenState = state.screenState
            when (screenState) {
                ScreenState.Idle -> {
                    fragment.progressHelper.setCurrentState(ScreenState3.LOADING)
                }
                is ScreenState.Content -> {
                    val otpCode = screenState.codeFromSms
                    val otpEnterView = fragment.requireView().findViewById<OtpEnterView>(R.id.fragment_otp_otp_enter)
                    // Clearing happens before the error styling, so a flagged state shows empty
                    // cells.
                    if (state.shouldClearOtpCode) {
                        otpEnterView.setCode("")
                        otpEnterView.updateCells()
                    }
                    // In both branches the current drawable is read before the empty-cell drawable
                    // changes and written back afterwards, then updateCells redraws; only the
                    // empty-cell background and the text colour differ between error and normal.
                    if (state.shouldShowError) {
                        fragment.requireView().findViewById<OtpEnterView>(R.id.fragment_otp_otp_enter)
                                .setCodeTextColor(R.color.colorPrimaryText)
                        val emptyCellDrawableResId = fragment.requireView().findViewById<OtpEnterView>(
                                R.id.fragment_otp_otp_enter)
                        val currentDrawable = emptyCellDrawableResId.getCurrentDrawable()
                        emptyCellDrawableResId.setEmptyCellDrawable(R.drawable.bg_edittext_error)
                        emptyCellDrawableResId.setCurrentDrawable(currentDrawable)
                        emptyCellDrawableResId.updateCells()
                    } else {
                        fragment.requireView().findViewById<OtpEnterView>(R.id.fragment_otp_otp_enter)
                                .setCodeTextColor(android.R.color.black)
                        val emptyCellDrawableResId = fragment.requireView().findViewById<OtpEnterView>(
                                R.id.fragment_otp_otp_enter)
                        val currentDrawable = emptyCellDrawableResId.getCurrentDrawable()
                        emptyCellDrawableResId.setEmptyCellDrawable(R.drawable.bg_edittext)
                        emptyCellDrawableResId.setCurrentDrawable(currentDrawable)
                        emptyCellDrawableResId.updateCells()
                    }
                    val textWrongCode = fragment.requireView().findViewById<TextView>(R.id.fragment_otp_text_wrong_code)
                    val shouldShowError = state.shouldShowError
                    textWrongCode.makeVisibleOrGone(shouldShowError)
                    val buttonResendCode = fragment.requireView().findViewById<TextView>(
                            R.id.fragment_otp_button_resend_code)
                    // The resend button and the countdown text use the same flag inverted, so
                    // exactly one of them is visible.
                    val isResendButtonAvailable = state.isResendButtonAvailable
                    buttonResendCode.makeVisibleOrGone(isResendButtonAvailable)
                    val textRepeatTimeDescription = fragment.requireView().findViewById<TextView>(
                            R.id.fragment_otp_text_repeat_time_description)
                    val isResendButtonAvailable2 = state.isResendButtonAvailable
                    textRepeatTimeDescription.makeVisibleOrGone(!isResendButtonAvailable2)
                    val textViewDescription = fragment.requireView().findViewById<TextView>(
                            R.id.fragment_otp_text_view_description)
                    val phoneNumber = state.phoneNumber
                    val phoneNumberMask = "+{7} [000] [000]-[00]-[00]"
                    // The phone number is shown through a fixed mask with a constant +7 prefix
                    // before being placed in the description string.
                    val formattedPhone = phoneNumber.formatByMask(phoneNumberMask)
                    val descriptionFormatString = fragment.getString(
                            R.string.your_verification_code_was_sent, formattedPhone)
                    textViewDescription.setText(descriptionFormatString)
                    val repeatTimeDescription = fragment.getString(
                            R.string.repeat_after_x_seconds, state.timerValue.toString())
                    textRepeatTimeDescription.setText(repeatTimeDescription)
                    // A code from SMS replaces whatever is already typed: the view is emptied,
                    // then each character is appended one by one as if typed, e.g. "1234" becomes
                    // four appendChar calls.
                    if (otpCode != null) {
                        otpEnterView.setCode("")
                        otpEnterView.updateCells()
                        for (c in otpCode.toCharArray()) {
                            fragment.requireView().findViewById<OtpEnterView>(R.id.fragment_otp_otp_enter).appendChar(c)
                        }
                    }
                    fragment.progressHelper.setCurrentState(ScreenState3.CONTENT)
                }
                is ScreenState.Error -> {
                    // An error is shown only once: the state is replaced right away with a Content
                    // state carrying the view model's subtitle as the phone number and no code.
                    val viewModel = fragment.viewModel
                    val oldState = viewModel.state
                    val newState = oldState.copy(
                            phoneNumber = viewModel.getSubtitle(),
                            screenState = ScreenState.Content()
                    )
                    viewModel.setState(newState)
                    // A timer of 2 is subscribed on the IO scheduler and observed on the main one;
                    // its ticks go to ShowStateAction, and the disposable is owned by the view
                    // model so it is released with it.
                    val observable = timerObservable(2L).schedulersIoToMainFlowable(viewModel.schedulersProvider)
                    val disposable = observable.smartSubscribeFlowable(LongIgnoringFunction,
                            ShowStateAction(viewModel), null, viewModel.context)
                    viewModel.addDisposable(disposable)
                    val error = screenState.error
                    // Order matters: specific server exceptions are checked before isNetworkError.
                    // NotFound, Unknown and any other error vibrate for 500 ms and show the
                    // generic server-error text; MessageServerException shows the server's own
                    // message.
                    if (error is NotFoundServerException) {
                        // A missing vibrator service makes the safe cast give null and skips
                        // vibration. From API 26 a one-shot VibrationEffect is used, and below it
                        // the older vibrate(long) call.
                        val vibrator = fragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                        if (vibrator != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                            } else {
                                vibrator.vibrate(500)
                            }
                        }
                        val errorMessage = fragment.getString(R.string.error_server_error)
                        fragment.showNetworkErrorMessage(errorMessage)
                    } else if (error is MessageServerException) {
                        val vibrator = fragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                        if (vibrator != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                            } else {
                                vibrator.vibrate(500)
                            }
                        }
                        fragment.showNetworkErrorMessage(error.errorMessage)
                    } else if (error is UnknownServerException) {
                        val vibrator = fragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                        if (vibrator != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                            } else {
                                vibrator.vibrate(500)
                            }
                        }
                        val errorMessage = fragment.getString(R.string.error_server_error)
                        fragment.showNetworkErrorMessage(errorMessage)
                    } else if (error.isNetworkError()) {
                        fragment.showErrorMessage(fragment.getString(R.string.error_network_error))
                    } else {
                        val vibrator = fragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                        if (vibrator != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                            } else {
                                vibrator.vibrate(500)
                            }
                        }
                        val errorMessage = fragment.getString(R.string.error_server_error)
                        fragment.showNetworkErrorMessage(errorMessage)
                    }
                }
            }
        }
    }
}
