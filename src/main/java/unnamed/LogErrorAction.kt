/*
 * Error callback that hands the throwable and message to SharedHelpers for logging, then posts the
 * throwable to the view model's errorEvent.
 */
package unnamed

internal class LogErrorAction(
    val viewModel: ProfileViewModel,
) : LambdaBase(2), Function2<Throwable, String, Unit> {

    override fun invoke(p1: Throwable, p2: String) {
        SharedHelpers.checkAndLogError(p1, "throwable", p2, "<anonymous parameter 1>", "ProfileViewModel", p1)
        SharedHelpers.postError(p1, viewModel.errorEvent)
    }
}
