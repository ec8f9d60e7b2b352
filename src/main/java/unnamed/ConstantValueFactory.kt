/*
 * Converts plain Kotlin values, including primitive arrays, into ValueWrapper constants. Each
 * array is turned into a list, and every element is passed back through createConstantValue. The
 * results are wrapped in an ArrayValue2 whose lambda looks up the primitive element type from a
 * module's built-ins.
 */
package unnamed

object ConstantValueFactory {

    fun createArrayValue(list: List<*>, componentType: PrimitiveType) =
        ArrayValue2(list.toList().mapNotNull { createConstantValue(it) }) {
                module ->
            module.builtIns.getPrimitiveKotlinType(componentType)
        }


    /**
     * Unsupported types return null rather than throwing, while a null input returns a
     * NullableNothingTypeConstructor, so callers can tell the two cases apart.
     */
    fun createConstantValue(value: Any?): ValueWrapper<*>? = when (value) {
        is Byte -> ByteValue(value)
        is Short -> ShortValue(value)
        is Int -> IntValue(value)
        is Long -> LongValue(value)
        is Char -> CharValue(value)
        is Float -> FloatValue(value)
        is Double -> DoubleValue(value)
        is Boolean -> BooleanConstantValue(value)
        is String -> StringValue2(value)
        is ByteArray -> ConstantValueFactory.createArrayValue(value.toList(), PrimitiveType.BYTE)
        is ShortArray -> ConstantValueFactory.createArrayValue(value.toList(), PrimitiveType.SHORT)
        is IntArray -> ConstantValueFactory.createArrayValue(value.toList(), PrimitiveType.INT)
        is LongArray -> ConstantValueFactory.createArrayValue(value.toList(), PrimitiveType.LONG)
        is CharArray -> ConstantValueFactory.createArrayValue(value.toList(), PrimitiveType.CHAR)
        is FloatArray -> ConstantValueFactory.createArrayValue(value.toList(), PrimitiveType.FLOAT)
        is DoubleArray -> ConstantValueFactory.createArrayValue(value.toList(), PrimitiveType.DOUBLE)
        is BooleanArray -> ConstantValueFactory.createArrayValue(value.toList(), PrimitiveType.BOOLEAN)
        null -> NullableNothingTypeConstructor()
        else -> null
    }
}
