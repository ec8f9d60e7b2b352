/*
 * Turns an index into a type alias. A class id is resolved from the index through the context's
 * name resolver, and a local id yields null. Otherwise the module's classifier is returned only if
 * it is a TypeAliasDescriptor; as? gives null for any other classifier.
 */
package unnamed

internal class TypeAliasLookup(private val c: TypeAliasContext) : (Int) -> TypeAliasDescriptor? {
    override fun invoke(index: Int): TypeAliasDescriptor? {
        val classId = DateParser.resolveClassId(c.components.nameResolver, index)
        return if (classId.isLocal) {
            null
        } else {
            DateParser.findClassifier(c.components.moduleContext.moduleDescriptor, classId) as? TypeAliasDescriptor
        }
    }
}
