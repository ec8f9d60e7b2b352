/*
 * Wraps a list of wrapped values whose type comes from computeType for the given module; when JVM
 * assertions are enabled, transform checks that the type is a generic array or a primitive array.
 */
package unnamed

internal class ArrayValue2(
        value: List<ValueWrapper<*>>,
        private val computeType: SingleArgFunction<ModuleInfo, AbstractKotlinType>
) : ValueWrapper<List<ValueWrapper<*>>>(value) {

    override fun transform(module: ModuleInfo): AbstractKotlinType {
        val r: AbstractKotlinType = computeType.invoke(module)
        // The message includes both the computed type and the wrapped list, so a failing check
        // shows which values produced the wrong type.
        assert(BuiltIns.isArray(r) || r.declaration.descriptor?.let { BuiltIns.getPrimitiveArrayType(it) } != null) { "Type should be an array, but was $r: $value" }
        return r
    }
}
