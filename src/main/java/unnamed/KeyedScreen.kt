package unnamed

import ru.terrakok.cicerone.commands.Forward

/**
 * Forward to a section that is already shown: the section goes back to its root screen.
 */
class KeyedScreen(screenKey: String, data: Any?) : Forward(screenKey, data)
