package unnamed

import javax.crypto.Cipher

private class CipherTransformer<T, R> constructor(private val presenter: PinInputViewModel) : n46<Cipher, FingerprintState.FingerprintAuth> {
    /**
     * Besides wrapping the cipher, this posts EmptyEvent as a side effect on every mapping.
     */
    override fun apply(cipher: Cipher): FingerprintState.FingerprintAuth {
        val accept = FingerprintState.FingerprintAuth(cipher = cipher)
        presenter.eventLiveData.setValue(PinInputEvent.EmptyEvent)
        return accept
    }
}
