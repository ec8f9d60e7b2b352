/*
 * Declares a descriptor that is both an annotation descriptor and a source element, with typed
 * properties and a three-valued compatibility enum.
 */
package unnamed

interface CompatibilityDescriptor : AnnotationDescriptor, SourceElement {

    val returnType: ApiLevelInfo?

    val arguments: List<RequirementInfo>

    val modality: NameResolver
    val visibility: RequirementList

    val wrapperType: NamedItem3
    val classifier: SourceContainer

    enum class Compatibility {
        COMPATIBLE,
        NEEDS_WRAPPER,
        INCOMPATIBLE
    }
}
