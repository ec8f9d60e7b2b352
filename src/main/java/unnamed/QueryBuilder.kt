/*
 * Fluent builder whose getConstructor returns itself and whose setters each return a QueryBuilder.
 */
package unnamed

abstract class QueryBuilder : FlexibleTypeInfo() {
    final override fun getConstructor(): QueryBuilder = this
    abstract fun setFilter(mediaType: SupertypeLoader): QueryBuilder
    abstract fun setSort(sort: AnnotationsContainer): QueryBuilder
    abstract fun setFlag(flag: Boolean): QueryBuilder
}
