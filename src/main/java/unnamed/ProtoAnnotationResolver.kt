/*
 * Resolves an extra key and value pair for a deserialized function from its proto and type tables;
 * NONE is a resolver that returns null for every input.
 */
package unnamed

interface ProtoAnnotationResolver {
	fun resolve(proto: ProtoFunction, ownerFunction: CallableFunction, typeTable: ProtoTypeTable, typeDeserializer: ProtoTypeDeserializer): Pair<CallableMember.DataKey<*>, Any?>?

	companion object {
		val NONE: ProtoAnnotationResolver = object : ProtoAnnotationResolver {
			override fun resolve(proto: ProtoFunction, ownerFunction: CallableFunction, typeTable: ProtoTypeTable, typeDeserializer: ProtoTypeDeserializer) = null
		}
	}
}
