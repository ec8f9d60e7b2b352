/*
 * ValueHolder subclass that adds nothing beyond passing the value to its parent.
 */
package unnamed

class OptionalValue2<T>(value: T) : ValueHolder<T>(value)
