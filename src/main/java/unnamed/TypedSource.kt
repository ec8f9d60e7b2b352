/*
 * A marker interface that adds nothing beyond BaseSource for the same type.
 */
package unnamed

interface TypedSource<T> : BaseSource<T>
