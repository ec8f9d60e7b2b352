/*
 * Relays each result to every registered listener, and can itself be registered as a listener.
 */
package unnamed

class ResultDispatcher2 : ListenerList<ResultListener2>(), ResultListener2 {

    override fun onResult(result: TextSource) {
        listeners.forEach { it.onResult(result) }
    }
}
