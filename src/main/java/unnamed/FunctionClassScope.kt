/*
 * Supplies supertypes for a FunctionClassDescriptor according to its function kind, building one
 * entry through FunctionClassMembers.create.
 */
package unnamed

class FunctionClassScope(
    storageManager: CacheFactory,
    containingClass: FunctionClassDescriptor
) : BuiltInClassDescriptor(storageManager, containingClass) {
    override fun computeSupertypes(): List<KotlinType> {
        val functionClass = containingClass as FunctionClassDescriptor
        // Function and KFunction differ only in the boolean passed to create; any other kind gets
        // no supertypes.
        return when (functionClass.functionKind) {
            FunctionClassKind.Function ->
                DateParser.listOf(FunctionClassMembers.create(functionClass, false))
            FunctionClassKind.KFunction ->
                DateParser.listOf(FunctionClassMembers.create(functionClass, true))
            else -> emptyList()
        }
    }
}
