/*
 * Bottom dialog for choosing a server environment and toggling SSL pinning. buildItems gives one
 * item per ServerEnvironment. onCreateView adds a switch to the base view's buttons container,
 * seeded from the injected ServerConfigStore. Each change to the switch runs a
 * SetFragmentFlagAction for the new state.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import javax.inject.Inject

class ServerSwitcherDialogFragment: BottomDialogFragment() {

    interface ServerSwitcherListener {
        fun onServerSelected(serverUrl: ServerEnvironment)
        fun onSslPinningChanged(enabled: Boolean)
    }

    @Inject
    lateinit var networkConfig: ServerConfigStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish here, before onCreateView reads networkConfig, or the lateinit
        // access throws.
        val c = AuthComponent.holder.get()
        c.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // May be null if the base layout has no such container, and then the switch is never
        // added.
        val _v = v.findViewById<LinearLayout>(R.id.bottom_dialog_buttons_container)

        val s: SwitchCompat =
            LayoutInflater.from(requireContext()).inflate(2131558442, container) as SwitchCompat
        s.isChecked = networkConfig.isSslPinningEnabled
        SetFragmentFlagAction(this, s.isChecked)
        s.text = "Enable Ssl pinning"
        // Each toggle builds a fresh item and runs its action, so the flag action always receives
        // the switch's new value.
        s.setOnCheckedChangeListener { _, isChecked ->
            createSslPinningItem(this, isChecked).action?.invoke()
        }
        _v?.addView(s)
        return v
    }

    companion object {
        /**
         * Shared with the switch listener; the icon is passed as a raw resource id.
         */
        fun createSslPinningItem(fragment: ServerSwitcherDialogFragment, enabled: Boolean) =
            DialogItem(
                title = "Enable Ssl pinning",
                icon = 2131099661,
                action = SetFragmentFlagAction(fragment, enabled)
            )
    }

    override fun buildItems(): List<DialogItem> {
        // One item per ServerEnvironment, in enum order. Selecting one dismisses first, then notifies the
        // parent only if it implements ServerSwitcherListener.
        return ServerEnvironment.values().map { serverUrl ->
            DialogItem(
                title =serverUrl.title,
                action = {
                    dismiss()
                    (parentFragment as? ServerSwitcherListener)?.onServerSelected(serverUrl)
                }
            )
        }
    }

    /**
     * There is no selection state to reset, and no subtitle is shown.
     */
    override fun clearSelection() {}
    override fun getDialogTag(): String = "ServerSwitcherBottomDialogFragment"
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun getSubtitle(): String? = null
    override fun getTitle(): String = "Выбор сервера"

}
