package unnamed

/**
 * Stateless singleton, so one shared instance serves every empty action.
 */
object NoOpAction : () -> Unit {

    override fun invoke() {
        // do nothing
    }
}
