/*
 * Presents an enum constant as a ScreenRouter: the router is its enum class's ClassId, and the
 * navigator is the constant's name.
 */
package unnamed

class EnumItem(
    name: Name?,
    val value: Enum<*>
) : NamedItem2(name), ScreenRouter {

    override val router: ClassId
        get() {
            val javaClass = value.javaClass

            // A constant with its own body is an anonymous subclass whose isEnum is false, so the
            // enclosing enum class is used instead.
            return if (javaClass.isEnum)
                ReflectionClassIds.fromJavaClass(javaClass)
            else
                ReflectionClassIds.fromJavaClass(javaClass.enclosingClass)
        }

    override val navigator: Name
        get() = Name.identifier(value.name)
}
