// Stands in for LeakCanary's AppWatcher.objectWatcher (debug-only leak detection, not in the app's
// library set): remembers destroyed objects weakly.
package unnamed

import java.lang.ref.WeakReference

object LeakWatcher {
    val objectWatcher = ObjectWatcher()

    class ObjectWatcher {
        private val watched = mutableListOf<Pair<WeakReference<Any>, String>>()

        fun watch(watchedObject: Any, description: String) {
            synchronized(watched) {
                watched.removeAll { it.first.get() == null }
                watched.add(WeakReference(watchedObject) to description)
            }
        }
    }
}
