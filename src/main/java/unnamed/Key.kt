package unnamed

import ru.terrakok.cicerone.commands.Command

/**
 * A navigation command that names its screen by key.
 */
interface Key : Command
