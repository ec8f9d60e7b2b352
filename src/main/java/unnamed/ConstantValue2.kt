package unnamed

/**
 * Adds no members. T is covariant, so ConstantValue2<Byte> is a ConstantValue2<Any>.
 */
abstract class ConstantValue2<out T>(value: T) : ValueWrapper<T>(value)
