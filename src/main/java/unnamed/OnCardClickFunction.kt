/*
 * A callable reference to onCardClick bound to one CardAdditionPresenter. Invoking it with a
 * string forwards that string to the presenter.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

internal class OnCardClickFunction(presenter: CardAdditionPresenter) : FunctionReference(
    1,
    presenter,
    CardAdditionPresenter::class.java,
    "onCardClick",
    "onCardClick(Ljava/lang/String;)V",
    0
), (String) -> Unit {
    /**
     * FunctionReference stores the bound receiver, so it is cast back to the presenter before the
     * call.
     */
    override fun invoke(p1: String) = (receiver as CardAdditionPresenter).onCardClick(p1)
}
