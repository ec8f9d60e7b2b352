/*
 * Named wrapper for an array whose children wrap each element according to its kind, recursing
 * into nested arrays.
 */
package unnamed

import java.lang.annotation.Annotation

class ArrayValue(
        name: Name?,
        val values: Array<out Any>
) : NamedItem(name), NotificationGroup {
    override fun getChildren(): List<NamedItem> =
            values.map {
                // The enum check runs first, unmatched elements fall back to ConstantResult, and
                // every child gets a null name.
                when {
                    ClassKinds.isEnumClassOrEntry(it.javaClass) -> EnumValue(null, it as Enum<*>)
                    it is Annotation -> AnnotationValue(null, it)
                    it is Array<*> -> ArrayValue(null, it as Array<out Any>)
                    it is Class<*> -> ClassReference(null, it)
                    else -> ConstantResult(null, it)
                }
            }
}
