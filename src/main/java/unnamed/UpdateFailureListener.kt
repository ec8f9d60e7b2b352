package unnamed

internal class UpdateFailureListener constructor(private val emitter: t36<cf2>) :
    kl2 {
    /**
     * Passes the task's exception to the emitter's a method.
     */
    override fun a(ex: Exception) {
        emitter.a(ex)
    }
}
