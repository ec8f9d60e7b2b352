/*
 * Decides structural equality of two type references. isEqualTypeRef accepts the same reference,
 * two simple types, or two flexible types compared bound by bound; isEqualStructure checks
 * argument count, nullability, constructor and then each argument, recursing back into
 * isEqualTypeRef for argument types. Every type query goes through the supplied GraphOperations
 * context.
 */
package unnamed

internal object TypeEqualityChecker {
	fun isEqualStructure(context: GraphOperations, ca: ExtendedSpec, cb: ExtendedSpec): Boolean {

		// Argument count, nullability and the definitely-not-null form must match
		if (!(context.argumentCount(ca) == context.argumentCount(cb) && context.isMarkedNullable(ca) == context.isMarkedNullable(cb) && (context.definitelyNotNullType(ca) == null) == (context.definitelyNotNullType(cb) == null))) {
			return false
		}

		// Type constructors must match
		if (!context.areEqualConstructors(context.typeConstructor(ca), context.typeConstructor(cb))) {
			return false
		}

		// Identical arguments need no further comparison
		if (context.identicalArguments(ca, cb)) {
			return true
		}

		// Compare the arguments one by one
		val memberCount = context.argumentCount(ca)

		(0 until memberCount).forEach {
			// Both types have the same argument count here, so every index is valid; a return
			// inside this forEach leaves isEqualStructure itself.
			val ma = context.argumentAt(ca, it)
			val mb = context.argumentAt(cb, it)

			if (context.isStarProjection(ma) != context.isStarProjection(mb)) {
				return false
			}

			// Two star projections match without comparing variance or type.
			if (!context.isStarProjection(ma)) {
				if (context.variance(ma) != context.variance(mb)) {
					return false
				}

				if (!isEqualTypeRef(context, context.typeOf(ma), context.typeOf(mb))) {
					return false
				}
			}
		}

		return true
	}

	fun isEqualTypeRef(context: GraphOperations, a: TypeRef, b: TypeRef): Boolean {

		if (a === b) {
			return true
		}

		val da = context.asSimpleType(a)
		val db = context.asSimpleType(b)
		if (da != null && db != null) {
			return isEqualStructure(context, da, db)
		}

		// Flexible types are equal when both bounds are equal
		val ia = context.asFlexibleType(a)
		val ib = context.asFlexibleType(b)
		if (ia != null && ib != null) {
			return isEqualStructure(context, context.lowerBound(ia), context.lowerBound(ib)) &&
				isEqualStructure(context, context.upperBound(ia), context.upperBound(ib))
		}

		// Mixed kinds, such as a simple type against a flexible one, are unequal.
		return false
	}
}
