/*
 * Reacts to a bottom-bar tab tap by mapping its position to a CardModel screen, logging a tab
 * event named from that screen's formatted title, and opening the screen.
 */
package unnamed

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation

class BottomNavigationListener(
    private val owner: BottomNavigationHost
) : AHBottomNavigation.OnTabSelectedListener {

    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        val screen = CardModel.values()[position]
        val name = owner.viewModel.context.run {
            getString(2131886231, getString(screen.titleId))
        }
        val event: AnalyticsEvent = TabSelectedEvent(name)
        SharedRegistry.instance?.logEvent(event.name, event.params)
        owner.viewModel.openScreen(screen, true)
        // Returning true accepts the selection.
        return true
    }
}
