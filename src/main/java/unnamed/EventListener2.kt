package unnamed

import java.io.IOException

/**
 * Every hook defaults to a no-op, so subclasses override only the events they need.
 */
abstract class EventListener2 {
    open fun connectionAcquired(call: Call, connection: Connection) {}

    open fun callFailed(call: Call, ioe: IOException) {}

    open fun requestFailed(call: Call, ioe: IOException) {}

    /** Creates an `EventListener2` for a particular [Call]. */
    fun interface Factory {
        /**
         * Both the call passed in and the returned listener may be null.
         */
        fun create(call: Call?): EventListener2?
    }

    companion object {
        /** An event listener that does nothing. */
        @JvmField
        val NONE: EventListener2 = object : EventListener2() {}
    }
}
