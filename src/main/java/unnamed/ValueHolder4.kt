/*
 * Holds one mutable nullable value, starting as null.
 */
package unnamed

class ValueHolder4<T>(
    new: T?,
) {
    var value: T? = null
}
