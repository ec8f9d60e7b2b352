/*
 * Adapts a runtime annotation instance to a DataSource, exposing its class descriptor, its class
 * id and one named value per declared element. Values are read reflectively on every access to
 * items, so nothing is cached.
 */
package unnamed

internal class AnnotationReflection(private val annotation: Annotation) : AnnotationBase(), DataSource {

    override val status: ClassDescriptor
        get() = ReflectClassDescriptor(annotation.annotationClass.java)

    override val items: Collection<Named>
        get() = annotation.annotationClass.java.declaredMethods.map { method ->
            val value = method.invoke(annotation)
            val name = Name.identifier(method.name)
            // Checks run in order: enum, nested annotation, array, class, then anything else such
            // as an int element becomes a ConstantResult.
            when {
                value.javaClass.isEnumClass() -> EnumEntryValue(name, value as Enum<*>)
                value is Annotation -> AnnotationArgument(name, value)
                value is Array<*> -> ArrayValue(name, value)
                value is Class<*> -> KClassValue(name, value)
                else -> ConstantResult(name, value)
            }
        }

    override val primary: ClassId
        get() = annotation.annotationClass.java.classIdOf

    override val isEnabled: Boolean
        get() = false

    /**
     * Equality and hash delegate to the wrapped annotation, so two wrappers of equal annotations
     * are equal.
     */
    override fun equals(other: Any?): Boolean = other is AnnotationReflection && this.annotation == other.annotation

    override fun hashCode(): Int = annotation.hashCode()

    override fun toString(): String = AnnotationReflection::class.java.name + ": " + annotation
}
