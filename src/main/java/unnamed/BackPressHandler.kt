/*
 * Forwards a back press to the owner's current fragment, cast to OnBackPressable.
 */
package unnamed

class BackPressHandler(private val callback: BackPressCallback) : Function0<Unit> {
    override fun invoke() {
        (callback.owner.currentFragment as OnBackPressable).onBackPressed()
    }
}
