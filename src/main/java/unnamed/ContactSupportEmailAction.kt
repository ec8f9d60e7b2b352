package unnamed

/**
 * Opens a mail app chooser to write to a fixed address with a prepared subject.
 */
class ContactSupportEmailAction(private val fragment: ChatFragment) : () -> Unit {
    override operator fun invoke() {
        // Throws if the fragment is not attached.
        val context = fragment.requireContext()
        // Any error from sendEmail is shown to the user through ShowMessageAction.
        val showMessage = ShowMessageAction(this)
        sendEmail(
                context,
                context.getString(2131886831),
                "info@mail.example",
                context.getString(2131887099),
                onError = showMessage
        )
    }
}
