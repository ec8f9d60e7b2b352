/*
 * Resolves a class index via the name resolver. Local class ids are deserialized through
 * components, and others are looked up across module dependencies; either result may be null.
 */
package unnamed

internal class TypeResolutionFunction(private val owner: TypeResolver) : (Int) -> TermType? {

    override fun invoke(index: Int): TermType? {
        val info = owner.context.nameResolver.getClassId(index)
        return if (info.isLocal)
            owner.context.components.deserializeClass(info)
        else
            owner.context.components.moduleDescriptor.findClassAcrossModuleDependencies(info)
    }
}
