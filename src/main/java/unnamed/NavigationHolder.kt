/*
 * Each holder creates its own wt7 around a new BottomNavigationRouter and exposes it read-only.
 */
package unnamed

class NavigationHolder {
    private val internalCicerone = wt7(BottomNavigationRouter())

    val cicerone: wt7<BottomNavigationRouter> get() = this.internalCicerone
}
