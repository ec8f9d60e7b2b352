/*
 * Combines two values into a PaginatorDataWithOther pair, for use wherever RxJava expects a
 * BiFunction.
 */
package unnamed

import io.reactivex.functions.BiFunction

class PaginatedDataCombiner<T, O> : BiFunction<T, O, Paginator.PaginatorDataWithOther<T, O>> {
	override fun apply(t1: T, t2: O): Paginator.PaginatorDataWithOther<T, O> {
		return Paginator.PaginatorDataWithOther(t1, t2)
	}
}
