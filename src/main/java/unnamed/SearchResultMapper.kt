/*
 * Function adapter that converts a Kotlin type with the host converter.
 */
package unnamed

class SearchResultMapper(
	private val host: TypeConverter
) : Function1<AbstractKotlinType, Any?> {
	override fun invoke(type: AbstractKotlinType): Any? {
		return host.convert(type)
	}
}
