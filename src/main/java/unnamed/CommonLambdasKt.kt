package unnamed

/**
 * A singleton object that represents a predicate that always returns true.
 */
@JvmField
val alwaysTrue: Function1<Any?, Boolean> = TruePredicate

/**
 * A singleton object that represents a no-op triple function.
 * It does not perform any action and always returns [Unit].
 */
@JvmField
val noOp: jg6<Any?, Any?, Any?, Unit> = UnitTriLambda
