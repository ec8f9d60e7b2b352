/*
 * Function object that wraps a new surname string in SurnameChangedAction and passes it to the
 * receiver MirPassViewModel's handleAction.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

class SurnameChangedReference(mirPassViewModel: MirPassViewModel) :
    FunctionReference(1, mirPassViewModel, MirPassViewModel::class.java, "onSurnameChanged", "onSurnameChanged(Ljava/lang/String;)V", 0),
    (String) -> Unit {
    override fun invoke(p1: String) {
        (receiver as MirPassViewModel).handleAction(SurnameChangedAction(p1))
    }
}
