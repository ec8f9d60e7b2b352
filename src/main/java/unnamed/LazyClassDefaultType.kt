/*
 * When invoked, computes a type from the default type that the owner's constructor declares.
 */
package unnamed

class LazyClassDefaultType(private val owner: TypeConstructorHolder) : () -> SimpleType {
    override fun invoke(): SimpleType =
        computeDefaultType(owner.constructor.declarationDescriptor!!.defaultType)
}
