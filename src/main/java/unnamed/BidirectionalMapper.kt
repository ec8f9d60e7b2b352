/*
 * Joins TypeSystemContext and GraphOperations and restates their mapping pair; the backward
 * mapping may yield null.
 */
package unnamed

interface BidirectionalMapper : TypeSystemContext, GraphOperations {

    override fun mapForward(type: InputType): TypeConstructor

    override fun mapBackward(type: TypeConstructor): TypeKey?
}
