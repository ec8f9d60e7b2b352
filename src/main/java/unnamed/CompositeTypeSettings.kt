/*
 * Combines two TypeSettings. A flag holds if either part reports it, and the first part's
 * substitution wins when present. Annotation and type changes run through first and then second.
 */
package unnamed

class CompositeTypeSettings private constructor(
    private val first: TypeSettings,
    private val second: TypeSettings
) : TypeSettings() {
    override fun isNullable(): Boolean {
        return first.isNullable() || second.isNullable()
    }

    override fun isNotNull(): Boolean {
        return first.isNotNull() || second.isNotNull()
    }

    override fun modifyAnnotations(annotations: AnnotationsContainer): AnnotationsContainer {
        // Order matters, because second receives the output of first.
        return second.modifyAnnotations(first.modifyAnnotations(annotations))
    }

    override fun getSubstitution(key: FlexibleTypeInfo): TypeProjection? {
        return first.getSubstitution(key) ?: second.getSubstitution(key)
    }

    /**
     * Never skipped, whatever the two parts report.
     */
    override fun isSkipped(): Boolean {
        return false
    }

    override fun refineType(topLevelType: FlexibleTypeInfo, position: TypePosition): FlexibleTypeInfo {
        return second.refineType(first.refineType(topLevelType, position), position)
    }
}
