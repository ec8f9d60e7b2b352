/*
 * Shows the captured message through the owner when invoked.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ShowMessageAction2(val owner: MessagePresenter, val message: String) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        owner.showMessage(message)
    }
}
