/*
 * Creates and keeps one Cicerone around a fresh SupportRouter for each holder.
 */
package unnamed

import ru.terrakok.cicerone.Cicerone

class BottomNavigationHolder2 {

    val routerHolder: Cicerone<SupportRouter> = Cicerone(SupportRouter())
}
