package unnamed

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Backs [ScreenStateController.currentState]: the views of the state left are taken away, then
 * the views of the new state are shown. Setting the state already shown changes nothing, so a
 * field being typed into keeps its focus.
 */
class CurrentStateDelegate<T : Enum<T>>(
    initialValue: T?,
    private val controller: ScreenStateController<T>
) : ObservableProperty<T?>(initialValue) {

    override fun beforeChange(property: KProperty<*>, oldValue: T?, newValue: T?): Boolean = newValue != oldValue

    override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
        val from = oldValue?.let { controller.statesByKey[it] }
        val to = newValue?.let { controller.statesByKey[it] }
        from?.let { it.strategy.onStateExit(it, to) }
        to?.let { it.strategy.onStateEnter(it, from) }
    }
}
