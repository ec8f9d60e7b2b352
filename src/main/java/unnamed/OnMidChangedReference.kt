/*
 * Passes each changed string to MirPassViewModel.updateData, wrapped in a SearchQueryLambda.
 */
package unnamed

public class OnMidChangedReference(private val receiver: MirPassViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.updateData(SearchQueryLambda(p1));
    }
}
