/*
 * Navigation command that carries no data or behavior of its own.
 */
package unnamed

import ru.terrakok.cicerone.commands.Command

class NoopAction : Command
