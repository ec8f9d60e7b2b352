/*
 * Copies the state with the trimmed query as its name filter; a null query stays null.
 */
package unnamed

class SearchQueryFilter(private val query: String?) : Function1<DataState, DataState> {

    override fun invoke(state: DataState): DataState =
        state.copy(filterByName = query?.trim())
}
