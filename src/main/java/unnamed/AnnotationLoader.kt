/*
 * Declares lookups that return annotations for classes, enum entries, type parameters, callables,
 * value parameters and parts of a property, plus one nullable property constant. A is the element
 * type of every returned list, and C is the type of that constant. The interface holds no state
 * and requires no call order.
 */
package unnamed

interface AnnotationLoader<A : Any, C : Any> {
    fun loadClassAnnotations(classProto: ClassProto, nameResolver: NameResolver): List<A>

    /**
     * Unlike the other callable lookups, this one also receives an index and a
     * ValueParameterProto.
     */
    fun loadCallableAnnotations(
        container: ProtoContainer,
        callable: CallableProto,
        kind: AnnotatedCallableKind,
        index: Int,
        proto: ValueParameterProto
    ): List<A>

    fun loadEnumEntryAnnotations(enumEntry: ProtoContainer.Class): List<A>

    fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: NameResolver): List<A>

    /**
     * This is the only lookup that yields a single nullable C instead of a list.
     */
    fun loadPropertyConstant(
        container: ProtoContainer,
        proto: PropertyProto,
        expectedType: FlexibleTypeInfo
    ): C?

    fun loadPropertyBackingFieldAnnotations(container: ProtoContainer, proto: BackingFieldProto): List<A>

    fun loadPropertyGetterAnnotations(
        container: ProtoContainer,
        callable: CallableProto,
        kind: AnnotatedCallableKind,
    ): List<A>

    fun loadPropertySetterAnnotations(
        container: ProtoContainer,
        proto: PropertyProto
    ): List<A>
    fun loadValueParameterAnnotations(
        container: ProtoContainer,
        callable: CallableProto,
        kind: AnnotatedCallableKind
    ): List<A>

    fun loadPropertyAnnotations(container: ProtoContainer, proto: PropertyProto): List<A>
}
