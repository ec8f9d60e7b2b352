/*
 * Wraps PinInputViewModel.onAuthSuccess as a no-argument Function0, so invoking it calls that
 * method.
 */
package unnamed

internal class OnAuthSuccessAction2(viewModel: PinInputViewModel) :
    Function0<Unit> by (viewModel::onAuthSuccess)
