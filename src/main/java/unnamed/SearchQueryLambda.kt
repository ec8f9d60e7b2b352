/*
 * Returns a copy of the filter with its query trimmed; a null query stays null.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SearchQueryLambda(private val query: String?) : Lambda<SearchFilter>(1), (SearchFilter) -> SearchFilter {
    override fun invoke(filter: SearchFilter): SearchFilter {
        return filter.copy(query = query?.trim())
    }
}
