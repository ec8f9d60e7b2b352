/*
 * Function holding a ListScreen owner whose invoke ignores the given type.
 */
package unnamed

class TypeCheckFunction constructor(private val owner: ListScreen) : Function1<AbstractKotlinType, Unit> {
    override fun invoke(type: AbstractKotlinType) {
    }
}
