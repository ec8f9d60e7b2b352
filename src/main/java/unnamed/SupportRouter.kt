package unnamed

import ru.terrakok.cicerone.Router

/**
 * Router of the main screen's sections. openKey shows a section (the flag travels as the command's
 * data); navigateTo(KeyedScreen) re-selects the section already shown.
 */
class SupportRouter : Router() {

    fun openKey(key: String, shouldClearHistory: Boolean) {
        navigateTo(key, shouldClearHistory)
    }

    fun navigateTo(screen: KeyedScreen) {
        executeCommands(screen)
    }
}
