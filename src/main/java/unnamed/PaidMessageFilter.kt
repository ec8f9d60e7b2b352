/*
 * Accepts a builder only when its declaration's containing declaration is a ViewStateSource or
 * AliasSource; null gives false.
 */
package unnamed

object PaidMessageFilter : Function1<QueryBuilder, Boolean> {
    override fun invoke(builder: QueryBuilder): Boolean {
        val parameter = builder.declaration.containingDeclaration
        return parameter?.let {
            parameter is ViewStateSource<*> || parameter is AliasSource
        } ?: false
    }
}
