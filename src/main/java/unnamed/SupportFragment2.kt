/*
 * Shows the support screen's contact options: email, two phone numbers, online chat, FAQ and a
 * cashback appeal, each wired with throttleClick. Phone taps dial a number from resources
 * directly, while the other taps go to the view model, whose events come back through handleEvent.
 * onViewCreated registers the listeners and builds the email footer strings. onActivityCreated
 * later creates the view model and observes its events and state; the click lambdas read viewModel
 * only when tapped, so it must be set by then.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.domain.model.profile.FeedbackEmailFooterStrings

class SupportFragment2 : TutorialFragment() {

    /**
     * Built in onViewCreated from seven string resources and passed to onEmailClick on each email
     * tap.
     */
    private lateinit var footerStrings: FeedbackEmailFooterStrings

    override fun handleBackPressDefault(): Boolean {
        // Throws UninitializedPropertyAccessException if called before onActivityCreated assigns
        // viewModel.
        viewModel.router.exit()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(
            R.layout.fragment_support, container, false
        )
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, which comes after onActivityCreated has assigned viewModel.
        viewModel.currentScreen = "SUPPORT_SCREEN"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        footerStrings = FeedbackEmailFooterStrings(
            getString(R.string.feedback_email_footer_disclaimer),
            getString(R.string.feedback_email_footer_phone_number),
            getString(R.string.feedback_email_footer_email_address),
            getString(R.string.feedback_email_footer_device_manufacturer),
            getString(R.string.feedback_email_footer_device_model),
            getString(R.string.feedback_email_footer_os_version),
            getString(R.string.feedback_email_footer_app_version)
        )

        requireView().findViewById<View>(R.id.fragment_support_toolbar).findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener(
                CancelClickListener(
                    this
                )
            )

        val iconArea = requireView().findViewById<LinearLayout>(R.id.toolbar_view_right_container)
        iconArea.visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.fragment_support_email_text_view)
            .throttleClick {
                viewModel.onEmailClick(footerStrings)
            }

        requireView().findViewById<TextView>(R.id.fragment_support_number_text_view)
            .throttleClick {
                // Dialling bypasses the view model; the number comes straight from a string
                // resource.
                dialPhoneNumber(R.string.support_phone_number_free_call)
            }

        requireView().findViewById<TextView>(R.id.fragment_support_number_short_text_view)
            .throttleClick {
                dialPhoneNumber(R.string.support_phone_number_short_call)
            }

        requireView().findViewById<TextView>(R.id.fragment_support_chat_button)
            .throttleClick {
                viewModel.requestOnlineChat()
            }

        requireView().findViewById<TextView>(R.id.fragment_support_faq_text_view)
            .throttleClick {
                viewModel.requestFAQ()
            }

        requireView().findViewById<TextView>(R.id.fragment_support_cashback_appeal_button)
            .throttleClick {
                viewModel.appealCashback()
            }
    }

    override fun handleEvent(event: SingleEvent) {
        // Filled opens an email chooser with the view model's text as body and ContinueAction on
        // failure; Empty returns to the home card if the parent is a CardScreenNavigator; Cleared
        // starts the support tutorial; anything else goes to the superclass.
        when (event) {
            is EmailState.Filled ->
                sendEmail(
                    context = requireContext(),
                    title = getString(R.string.common_title_for_email_chooser),
                    email = "info@support.example",
                    subject = getString(R.string.fragment_support_view_mail_subject_text),
                    content = event.emailText,
                    onError = ContinueAction(this)
                )

            is EmailState.Empty -> (parentFragment as? CardScreenNavigator)?.showCard(CardModel.HOME)

            is EmailState.Cleared -> {
                showTutorial(MenuSection.SUPPORT)
            }

            else -> super.handleEvent(event)
        }
    }

    private fun renderState(state: SupportViewState) {
        val viewLayout = requireView().findViewById<View>(R.id.fragment_support_toolbar)
        val toolbar = viewLayout.findViewById<Toolbar>(R.id.toolbar)
        // Only the toolbar is bound from state, using isSupreme.
        toolbar.bindToolbar(state.isSupreme)
    }

    private fun dialPhoneNumber(phoneNumberRes: Int) {
        dialPhone(
            context = requireContext(),
            phone = resources.getString(phoneNumberRes)
        )
    }

    /**
     * Assigned in onActivityCreated, after onViewCreated has already registered the listeners that
     * use it.
     */
    lateinit var viewModel: SupportViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent fragment must be a MenuTarget, since its router goes into the factory;
        // otherwise the cast throws.
        viewModel = ViewModelProviders.of(
            this,
            SupportViewModel.SupportViewModelFactory(
                (parentFragment as MenuTarget).router
            )
        ).get(SupportViewModel::class.java)

        // Events are observed before state; both observers stop with the view's lifecycle.
        viewModel.events.observe(viewLifecycleOwner, NonNullObserver { handleEvent(it) })
        viewModel.state.observe(viewLifecycleOwner, NonNullObserver { renderState(it) })
    }
}
