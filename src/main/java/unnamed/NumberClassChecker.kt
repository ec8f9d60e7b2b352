/*
 * Tells whether a class descriptor is the companion object of a number type, String, Char or Enum,
 * by checking the companion flag and then looking up the outer class id in a fixed set.
 */
package unnamed

object NumberClassChecker {

    fun isNumberClass(classDescriptor: ClassDescriptor): Boolean {
        // A null classId gives null here, which the set never holds, so the result is false.
        return DescriptorChecks.isCompanionObject(classDescriptor) &&
            classDescriptor.classId?.outerClassId in numberClassIds
    }

    /**
     * Built once from the number primitive types plus String, Char and Enum, each turned into a
     * top-level ClassId.
     */
    private val numberClassIds: LinkedHashSet<ClassId> = PrimitiveType.NUMBER_TYPES
        .map { primitiveType -> KotlinBuiltIns.primitiveFqName(primitiveType) }
        .plus(KotlinBuiltIns.FQ_NAMES.stringName.toSafe())
        .plus(KotlinBuiltIns.FQ_NAMES.charName.toSafe())
        .plus(KotlinBuiltIns.FQ_NAMES.enumName.toSafe())
        .mapTo(LinkedHashSet()) { ClassId.topLevel(it) }
}
