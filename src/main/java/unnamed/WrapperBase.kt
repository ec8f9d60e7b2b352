/*
 * Abstract ValueWrapper subclass that passes its value straight to the parent constructor.
 */
package unnamed

abstract class WrapperBase<T>(value: T) : ValueWrapper<T>(value)
