/*
 * A callable reference to GameTaskDetailsBottomDialogFragment.openGamePrizeAddresses that takes
 * one String; invoke passes the fragment and that string to the class's showInfoDialog.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class PrizeAddressesReference(fragment: GameTaskDetailsBottomDialogFragment) : FunctionReferenceImpl(1, fragment, GameTaskDetailsBottomDialogFragment::class.java, "openGamePrizeAddresses", 
    "openGamePrizeAddresses(Ljava/lang/String;)V", 
    0), (String) -> Unit {
        override fun invoke(p1: String) {
            GameTaskDetailsBottomDialogFragment.showInfoDialog(receiver as GameTaskDetailsBottomDialogFragment, p1)
        }
    }
