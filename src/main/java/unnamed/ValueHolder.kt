/*
 * Holds an immutable value with a mutable changed flag, which starts false.
 */
package unnamed

abstract class ValueHolder<T>(val value: T) {

    var changed: Boolean = false

}
