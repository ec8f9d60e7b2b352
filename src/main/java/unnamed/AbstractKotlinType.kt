/*
 * Base for type objects: equality checks reference, class, nullability and then the constructor
 * through TypeEqualityChecker, while the hash is computed once and cached.
 */
package unnamed

abstract class AbstractKotlinType : KotlinTypeMarker, TypeRef {

	abstract val declaration: DescriptorProvider

	abstract val constructor: QueryBuilder

	abstract fun refine(loader: SupertypeLoader): AbstractKotlinType

	abstract val arguments: List<TypeProjection>

	abstract val isMarkedNullable: Boolean

	abstract val memberScope: MemberScope

	/**
	 * Zero means not yet computed, so a hash that really comes out as zero is recomputed on every
	 * call.
	 */
	private var cachedHashCode = 0

	final override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AbstractKotlinType) return false

		// Types that differ only in nullability are never equal, even with matching constructors.
		if (isMarkedNullable != other.isMarkedNullable) return false

		// Compare the underlying types structurally
		return TypeEqualityChecker.isEqualTypeRef(TypeCheckingContext, constructor, other.constructor)
	}

	final override fun hashCode(): Int {
		val currentHashCode = cachedHashCode
		if (currentHashCode != 0) return currentHashCode

		// Error types use the identity hash; others combine declaration, arguments and nullability
		// with a multiplier of 31.
		val result = if (DateParser.isErrorType(this)) {
			super.hashCode()
		} else {
			(declaration.hashCode() * 31 + arguments.hashCode()) * 31 + if (isMarkedNullable) 1 else 0
		}

		cachedHashCode = result
		return result
	}

}
