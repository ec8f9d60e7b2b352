/*
 * When run, it saves the given string through the interactor's settings repository.
 */
package unnamed

class StringActionRunnable(private val owner: ProfileInteractor, private val message: String) : CompletableAction {

    override fun run() {
        owner.settingsRepository.save(message)
    }
}
