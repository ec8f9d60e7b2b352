/*
 * Indexes enum-keyed view states after passing them once to a consumer, and tracks the current
 * state through a delegate.
 */
package unnamed

import java.util.LinkedHashMap

open class ScreenStateController<T : Enum<T>>(vararg states: ViewGroupState<T>, consumer: EnumConsumer<T> = ViewGroupHider()) {
    val statesByKey: Map<T, ViewGroupState<T>>

    init {
        consumer.dispatch(states)
        // A duplicate key keeps the last state given; capacity is at least 16.
        statesByKey = LinkedHashMap<T, ViewGroupState<T>>(states.size.coerceAtLeast(16))
            .also { map -> states.forEach { map[it.name] = it } }
    }

    var currentState: T? by CurrentStateDelegate(null, this)
        @JvmName("changeCurrentState") set

    fun setCurrentState(state: T) {
        currentState = state
    }
}
