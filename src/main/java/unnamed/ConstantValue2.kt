package unnamed

/**
 * Adds no members. T is covariant, so ConstantValue<Byte> is a ConstantValue<Any>.
 */
abstract class ConstantValue<out T>(value: T) : ValueWrapper<T>(value)
