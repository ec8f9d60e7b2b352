package unnamed

internal class UpdateInfoSuccessListener constructor(private val emitter: t36<cf2>) :
    ll2<cf2> {
    /**
     * Passes the result, possibly null, to the emitter unchanged.
     */
    override fun onSuccess(result: cf2?) {
        emitter.b(result)
    }
}
