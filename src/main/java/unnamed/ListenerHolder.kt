/*
 * Open base class holding a mutable list of listeners, empty by default.
 */
package unnamed

open class ListenerHolder<E> (val listeners: MutableList<E> = mutableListOf())
