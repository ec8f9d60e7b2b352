/*
 * Overrides five TypeSubstitution members, and each forwards unchanged to the wrapped
 * substitution. Emptiness, annotation filtering, lookups, raw-type checks and top-level
 * approximation therefore all behave exactly as the wrapped one does.
 */
package unnamed

class DelegatingTypeSubstitution(val substitution: TypeSubstitution) : TypeSubstitution() {
    override fun isEmpty(): Boolean {
        return substitution.isEmpty()
    }

    override fun filterAnnotations(annotations: AnnotationsContainer): AnnotationsContainer {
        return substitution.filterAnnotations(annotations)
    }

    override fun get(key: AbstractKotlinType): TypeProjection? {
        return substitution.get(key)
    }

    override fun isRawType(): Boolean {
        return substitution.isRawType()
    }

    override fun approximateTopLevel(topLevelType: AbstractKotlinType, position: TypePosition): AbstractKotlinType {
        return substitution.approximateTopLevel(topLevelType, position)
    }
}
