/*
 * Holds one Cicerone instance over a BottomNavigationRouter, created together with the holder.
 */
package unnamed

class BottomNavigationHolder {

    val router: Cicerone<BottomNavigationRouter> = Cicerone.create(BottomNavigationRouter())
}
