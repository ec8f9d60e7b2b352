package unnamed

import androidx.fragment.app.FragmentManager
import ru.terrakok.cicerone.android.SupportFragmentNavigator

/**
 * Navigator that shows the fragment made for each screen key in one container. Back on the first
 * screen finishes the host.
 */
abstract class ScreenFragmentAdapter(fragmentManager: FragmentManager, containerId: Int) :
    SupportFragmentNavigator(fragmentManager, containerId) {

    override fun exit() {
        finishHost()
    }

    open fun finishHost() = Unit
}
