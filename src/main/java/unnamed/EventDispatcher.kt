/*
 * Keeps a list of ResultListener2 that is created on the first register call. notifyListeners
 * passes each result to every registered listener in registration order, and does nothing if none
 * were registered.
 */
package unnamed

abstract class EventDispatcher: ItemStore {
    var listeners: MutableList<ResultListener2>? = null

    override fun register(listener: ResultListener2) {
        listeners = listeners ?: mutableListOf()
        listeners?.add(listener)
    }

    fun notifyListeners(result: TextOrNumberValue) = listeners?.forEach { it.onResult(result) }
}
