/*
 * A one-argument function reference bound to a BankCardsDetailsBottomDialogFragment. Invoking it
 * with a SingleEvent calls handleEvent on that fragment, cast from the reference's receiver.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

class EventHandlerRef(fragment: BankCardsDetailsBottomDialogFragment) :
    FunctionReference(1, fragment, BankCardsDetailsBottomDialogFragment::class.java, "handleEvent", "handleEvent(Lcom/redmadrobot/app/ui/base/utils/events/SingleEvent;)V", 0),
    Function1<SingleEvent, Unit> {
    override fun invoke(p1: SingleEvent) {
        (this.receiver as BankCardsDetailsBottomDialogFragment).handleEvent(p1)
    }

}
