/*
 * Forwards a back press to the parent fragment of owner.outer; a null parent, or one that is not
 * OnBackPressable, makes the cast throw.
 */
package unnamed

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

class OnBackPressedAction(private val owner: OwnerHolder) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val fragment: Fragment? = owner.outer.parentFragment
        (fragment as OnBackPressable).onBackPressed()
    }
}
