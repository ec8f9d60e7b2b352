/*
 * A generic interface that extends tf6<T> without adding any members.
 */
package unnamed

interface TypedEventSource<T> : tf6<T>
