/*
 * Keeps a boolean in a BehaviorRelay seeded with false; isEnabled and setValue write to it, and
 * both observables return that same relay, which replays its latest value.
 */
package unnamed

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class BooleanFlag : ToggleSetting, ObservableFlag {

    private val relay = BehaviorRelay.createDefault(false)

    override var isEnabled: Boolean
        get() = relay.value ?: false
        set(value) = relay.accept(value)

    override val enabledFlow: Observable<Boolean>
        get() = relay

    override fun observe(): Observable<Boolean> = relay

    override fun setValue(value: Boolean) = relay.accept(value)

}
