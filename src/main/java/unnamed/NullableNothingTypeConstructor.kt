/*
 * Produces the nullable Nothing type from the module's built-ins; the wrapped value is null.
 */
package unnamed

class NullableNothingTypeConstructor : ValueWrapper<Void?>(null) {
    override fun transform(module: ModuleDescriptor): AbstractKotlinType {
        return module.builtIns.nothingType.makeNullableAsSpecified(true)
    }
}
