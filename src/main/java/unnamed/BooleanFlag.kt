package unnamed

import unnamed.BehaviorRelay
import unnamed.Observable

class BooleanFlag : ToggleSetting {

    /**
     * Starts false, and new subscribers get the latest value at once.
     */
    private val relay = BehaviorRelay.createDefault(false)

    override var isEnabled: Boolean
        get() = relay.value ?: false
        set(value) = relay.accept(value)

    override val enabledFlow: Observable<Boolean>
        get() = relay

}
