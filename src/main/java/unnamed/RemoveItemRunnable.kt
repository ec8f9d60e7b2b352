package unnamed

/**
 * When run, removes the item with this id through owner.authRepository.
 */
internal class RemoveItemRunnable(private val owner: AuthUseCase, private val id: String) : Action {
    override fun run() {
        owner.authRepository.removeItem(id = this.id)
    }
}
