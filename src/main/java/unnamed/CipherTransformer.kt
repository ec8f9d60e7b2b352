package unnamed

import io.reactivex.functions.Function
import javax.crypto.Cipher

class CipherTransformer constructor(private val presenter: PinInputViewModel) : Function<Cipher, PinInputState2> {
    /**
     * Besides wrapping the cipher, this posts Unscheduled as a side effect on every mapping.
     */
    override fun apply(cipher: Cipher): PinInputState2 {
        val accept = PinInputState2.FingerprintAuth(cipher = cipher)
        presenter.eventLiveData.setValue(ScheduleState.Unscheduled)
        return accept
    }
}
