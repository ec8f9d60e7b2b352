package unnamed

/**
 * Нотификатор на изменение статуса авторизации.
 */
class AuthChangeNotifier(val authChangeStateRepository: ToggleSetting) {

    val listeners = mutableListOf<SideEffect>()

    /**
     * Уведомить слушателей об изменении статуса авторизации.
     *
     * @param isAuthorized авторизован ли пользователь или нет
     */
    fun notifyListeners(isAuthorized: Boolean) {
        // On logout nothing runs and nothing is removed. On login each matching action runs once
        // and is then dropped. If an action throws, later ones are skipped and none are removed.
        val actionsToRun = if (isAuthorized) {
            listeners.filterIsInstance<SideEffect.SideEffectBase>()
        } else {
            listOf()
        }

        actionsToRun.forEach { (it as SideEffect.SideEffectBase.RunAction).action() }
        listeners.removeAll(actionsToRun)
    }
}
