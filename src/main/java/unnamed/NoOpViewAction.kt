/*
 * View callback that performs no action and returns Unit.
 */
package unnamed

import android.view.View

internal object NoOpViewAction : Function1<View, Unit> {

    override fun invoke(view: View) = Unit

}
