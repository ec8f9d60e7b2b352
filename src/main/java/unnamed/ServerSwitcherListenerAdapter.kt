package unnamed

/**
 * The debug settings tap on the phone screen: opens the server switcher as the screen's child, so
 * the chosen server and the pinning switch come back to the screen.
 */
class ServerSwitcherListenerAdapter(private val fragment: PhoneInputFragment) : () -> Unit {

    override fun invoke() {
        ServerSwitcherDialogFragment().show(fragment.childFragmentManager)
    }
}
