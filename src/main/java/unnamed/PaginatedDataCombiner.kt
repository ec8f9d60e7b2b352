package unnamed

import com.redmadrobot.domain.model.wrapper.DataWithErrorWrapper

/**
 * t2 may be null and is passed through as given.
 */
object PaginatedDataCombiner : h46<DataWithErrorWrapper<*>, Any?, Any> {
	override fun a(t1: DataWithErrorWrapper<*>, t2: Any?): Any {
		return Paginator.PaginatorDataWithOther(t1, t2)
	}
}
