/*
 * Phone-number entry screen. onCreateView inflates the layout and onViewCreated sets up the mask,
 * the confirm triggers and the debug settings icon. onActivityCreated then builds the view model,
 * and its LiveData streams drive render. Confirming requests a verification code and sets the Idle
 * state, which render shows as loading; a content state re-enables the screen. Server-switcher
 * callbacks write the chosen server and the SSL pinning flag into the view model's server manager
 * and into preferences.
 */
package unnamed

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.ClearFocusAppCompatEditText
import com.redmadrobot.app.view.SimpleButtonView
import java.io.Serializable
import unnamed.ServerSwitcherDialogFragment.ServerSwitcherListener

class PhoneInputFragment :
	BaseFragment(),
	ServerSwitcherListener {

	/**
	 * Null when there are no arguments or the stored value is not a NavArgs; callers then fall
	 * back to a null phone and no dialog.
	 */
	private val navArgs: NavArgs? by lazy {
		arguments?.getSerializable("NAV_ARGS_KEY") as? NavArgs
	}

	/**
	 * Assigned in onActivityCreated; confirm clicks, back presses and server callbacks all read
	 * it, so they must come after that point.
	 */
	lateinit var viewModel: PhoneInputViewModel
	/**
	 * Assigned in onViewCreated and used by render to switch between the loading and content
	 * layouts.
	 */
	private lateinit var screenState: ProgressStateLayout

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_phone_input, container, false)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The dialog opens only on first creation, when arguments were passed and their flag is set.
		if (savedInstanceState == null && navArgs?.showDialog == true) {
			ServerSwitcherDialogFragment().show(parentFragmentManager)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		screenState = ProgressStateLayout(
			requireView().findViewById(R.id.fragment_phone_input_container_progress)
		)
		addKeyboardListener(ScrollToBottomAction(this))

		val editTextPhone = requireView()
			.findViewById<ClearFocusAppCompatEditText>(R.id.fragment_phone_input_edit_text_phone)
		// The mask groups ten digits as 3, 3, 2, 2, so the input 9161234567 shows as "916
		// 123-45-67".
		editTextPhone.addMask("[000] [000]-[00]-[00]", false, PhoneMaskListener(this))
		// Returning true marks every editor action as handled, whatever its id.
		editTextPhone.setOnEditorActionListener { _, _, _ ->
			onConfirmClick()
			true
		}

		requireView()
			.findViewById<SimpleButtonView>(R.id.fragment_phone_input_button_confirm)
			.setOnClickListener { onConfirmClick() }

		val debugSettingsImage = requireView()
			.findViewById<ImageView>(R.id.fragment_phone_input_image_debug_settings)
		// Built in every build, but attached to the icon only in debug builds; release builds hide
		// the icon.
		val listener = ShowDialogOnClick(this)
		// Debug server settings are only reachable in debug builds
		if (BuildConfig.DEBUG) {
			debugSettingsImage.setOnClickListener { listener(it) }
		} else {
			debugSettingsImage.makeGone()
		}
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// The factory receives the phone from the navigation arguments, or null when none were
		// passed.
		viewModel = ViewModelProviders
			.of(this, PhoneInputViewModel.Factory(navArgs?.phone))
			.get(PhoneInputViewModel::class.java)
		// Observing with viewLifecycleOwner drops these observers when the view is destroyed, not
		// when the fragment is destroyed.
		viewModel.stateLiveData.observe(viewLifecycleOwner, EventObserver(::onStringEvent))
		viewModel.singleEventLiveData.observe(viewLifecycleOwner, EventObserver(::onUiEvent))
		viewModel.stateData.observe(viewLifecycleOwner, EventObserver(::render))
	}

	override fun handleBackPressDefault(): Boolean {
		// The press is always consumed after the router exits.
		viewModel.router.exit()
		return true
	}

	/**
	 * Order matters: the current server is replaced first, so loadPins and the listener
	 * notifications that follow use the newly selected server.
	 */
	override fun onServerSelected(server: ServerEnvironment) {
		val serverManager = viewModel.serverManager
		serverManager.currentServer = server
		val editor = serverManager.storage.preferences.edit()
		editor.putString("CURRENT_SERVER_TITLE_KEY", server.title)
		// apply writes the preference asynchronously, while the in-memory server switch takes
		// effect at once.
		editor.apply()
		serverManager.currentServer.serverInfo.loadPins(
			serverManager.currentServer.baseUrl,
			serverManager.encryptedStorage
		)
		for (serverListener in serverManager.listeners) {
			serverListener.onUpdate(server)
		}
	}

	override fun onSslPinningChanged(isChecked: Boolean) {
		val serverManager = viewModel.serverManager
		// The in-memory flag changes immediately, and the persisted value follows through an
		// asynchronous apply.
		serverManager.isSslPinningEnabled = isChecked
		val editor = serverManager.storage.preferences.edit()
		editor.putBoolean("IS_SSL_PINNING_ENABLED", isChecked)
		editor.apply()
	}

	private fun onConfirmClick() {
		// Any state other than an enabled Error state ignores the click, including Idle while a
		// request is running.
		val state = viewModel.currentState as? PhoneInputViewState.Error
		if (state == null || !state.enabled) return

		val clickEvent = ClickEvent(viewModel.context.getString(R.string.phone_input_confirm_click))
		AnalyticsTracker.tracker?.logEvent(clickEvent.name, clickEvent.params)
		val loadingState = PhoneInputViewState.Idle
		// Storing Idle as the current state makes a second click fail the guard until a new state
		// arrives.
		viewModel.currentState = loadingState
		viewModel.mutableState.emit(loadingState)
		// The phone sent is the one held in contentState, not the raw text in the field.
		val request = viewModel.authUseCase
			.requestVerificationCode(viewModel.contentState.phone)
			.schedulersIoToMain(viewModel.schedulersProvider)
		viewModel.addDisposable(
			request.smartSubscribeSingle(
				onSuccess = CodeRequestSuccessAction(viewModel),
				onError = CodeRequestErrorAction(viewModel),
				context = viewModel.context
			)
		)
	}

	private fun render(state: PhoneInputViewState) {
		if (state == PhoneInputViewState.Idle) {
			screenState.setCurrentState(ScreenState.LOADING)
			requireView()
				.findViewById<SimpleButtonView>(R.id.fragment_phone_input_button_confirm)
				.isEnabled = false
		} else if (state is PhoneInputViewState.Error) {
			// The error is shown once: a copy of contentState with a null error is stored and
			// emitted, so the next render skips the message.
			state.error?.let {
				showError(it)
				val clearedState = viewModel.contentState.copy(error = null)
				viewModel.currentState = clearedState
				viewModel.mutableState.emit(clearedState)
			}

			requireView()
				.findViewById<TextView>(R.id.fragment_phone_input_text_view_policy)
				.run {
					// Without LinkMovementMethod, taps on the ClickableSpans would not reach their
					// click handlers.
					movementMethod = LinkMovementMethod.getInstance()
					val urls = state.content.urls
					val isClickable = state.content.clickable

					text = SpannableStringBuilder().apply {
						for (url in urls) {
							// In the non-clickable case, the span keeps the same font but uses a
							// different colour and an empty action.
							val span: ClickableSpan = if (isClickable) {
								createClickableSpan(
									PdfOpenListener(url, this, this@PhoneInputFragment, urls, isClickable),
									ContextCompat.getColor(requireContext(), R.color.electric_violet),
									ResourcesCompat.getFont(requireContext(), R.font.regular)
								)
							} else {
								createClickableSpan(
									{ },
									ContextCompat.getColor(requireContext(), R.color.black_mirage),
									ResourcesCompat.getFont(requireContext(), R.font.regular)
								)
							}
							val title = url.title

							// The part of the title between dollar signs becomes the link text
							val partOfTitle = dollarPattern.find(title)?.groupValues?.lastOrNull()
								?: ""
							// For the title "Accept $terms$ now", this appends "Accept ", then
							// "terms" with the span, then " now".
							append(title.substringBefore("$"))
							append(partOfTitle, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
							append(title.substringAfterLast("$"))
						}
					}
				}

			requireView()
				.findViewById<SimpleButtonView>(R.id.fragment_phone_input_button_confirm)
				.isEnabled = state.enabled
			// Content is shown only after the policy text and button state are updated.
			screenState.setCurrentState(ScreenState.CONTENT)
		}
	}

	/**
	 * Serializable because it travels in the arguments bundle and is read back with
	 * getSerializable.
	 */
	class NavArgs(val phone: String? = null, val showDialog: Boolean = false) : Serializable

	companion object {

		/**
		 * Non-greedy, so group 1 captures the text between the first pair of dollar signs only.
		 */
		private val dollarPattern = Regex("\\$(.*?)\\$")

	}

}
