/*
 * Holds a single Cicerone instance created around a new BottomNavigationRouter.
 */
package unnamed

import ru.terrakok.cicerone.Cicerone

class BottomRouterHolder {
    val router: Cicerone<BottomNavigationRouter>

    init {
        this.router = Cicerone.create(BottomNavigationRouter())
    }
}
