/*
 * Calls onBack on the host's parent fragment, which must implement OnBackPressable.
 */
package unnamed

class BackPressDelegate(val reference: BackPressHost) : () -> Unit {
    override fun invoke() {
        val fragment = reference.outer.parentFragment as OnBackPressable
        fragment.onBack()
    }
}
