/*
 * Ignores the module and returns the wrapped value's getValue().
 */
package unnamed

class TypedConstantValue(value: TypedDescriptor) : ValueWrapper<TypedDescriptor>(value) {

	override fun transform(module: ModuleDescriptor): FlexibleTypeInfo {
		return value.getValue()
	}
}
