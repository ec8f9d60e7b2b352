/*
 * Maps a RouterComponent argument to its return type through getReturnType.
 */
package unnamed

internal object ReturnTypeMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val converter = p1 as RouterComponent
        return converter.getReturnType()
    }
}
