package unnamed

import com.redmadrobot.domain.model.wrapper.DataWithErrorWrapper

class PaginatedResultConsumer<T>(
	private val paginatorHolder: Paginator,
	private val withErrors: Boolean,
	private val onSuccess: Function1<T, Unit>,
	private val onError: Function1<Throwable, Unit>
) : l46<Paginator.PaginatorDataWithOther<T>> {
	/**
	 * The paginator always receives the result first. After that, an error goes to onError,
	 * otherwise otherData goes to onSuccess; the two are never both called.
	 */
	override fun accept(paginated: Paginator.PaginatorDataWithOther<T>) {
		val data = paginated.paginatorData as DataWithErrorWrapper<*>
		paginatorHolder.deliverResult(data = data, withErrors = withErrors)
		data.error?.let(onError::invoke)
			?: onSuccess.invoke(paginated.otherData)
	}
}
