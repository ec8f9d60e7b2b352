/*
 * Forwards a back press to the host's current fragment, which must implement OnBackPressable.
 */
package unnamed

class BackPressAction(val owner: BackPressOwner) : () -> Unit {

    override fun invoke() {
        val currentFragment = owner.host.currentFragment
        (currentFragment as OnBackPressable).onBackPressed()
    }
}
