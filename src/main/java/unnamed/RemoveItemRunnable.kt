package unnamed

import io.reactivex.functions.Action

/**
 * When run, keeps the checked password in memory through owner.authRepository.
 */
internal class RemoveItemRunnable(private val owner: AuthUseCase, private val id: String) : Action {
    override fun run() {
        owner.authRepository.savePassword(this.id)
    }
}
