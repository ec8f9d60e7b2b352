/*
 * Handles a combined paginator result: hands the page to the paginator, then reports either the
 * page's error or the extra data to a callback.
 */
package unnamed

import com.redmadrobot.domain.model.wrapper.DataWithErrorWrapper
import io.reactivex.functions.Consumer

class PaginatedResultConsumer<P : DataWithErrorWrapper<*>, T>(
	private val paginatorHolder: Paginator<*, P>,
	private val withErrors: Boolean,
	private val onSuccess: Function1<T, Unit>,
	private val onError: Function1<Throwable, Unit>
) : Consumer<Paginator.PaginatorDataWithOther<P, T>> {
	override fun accept(paginated: Paginator.PaginatorDataWithOther<P, T>) {
		val data = paginated.paginatorData
		paginatorHolder.deliverResult(page = data, isRefresh = withErrors)
		// Only one callback runs: onError when the page carries an error, otherwise onSuccess with
		// otherData.
		data.error?.let(onError::invoke)
			?: onSuccess.invoke(paginated.otherData)
	}
}
