/*
 * Forwards an error callback's throwable to GeoRequestViewModel.handleError and drops the string
 * argument.
 */
package unnamed

public class ErrorForwarder(private val owner: GeoRequestViewModel) : Function2<Throwable, String, Unit> {
    override fun invoke(p1: Throwable, p2: String) {
        owner.handleError(p1);
    }
}
