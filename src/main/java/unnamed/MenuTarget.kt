package unnamed

import ru.terrakok.cicerone.Router

/**
 * A section of the main screen: the screens inside it are opened through its own router.
 */
interface MenuTarget {
    val router: Router
}
