/*
 * Keeps one ViewState2 with a ScreenItem per layout id and republishes it through screens on every
 * selectScreen call. Subclasses supply the layouts and may hook selection, first-view tracking and
 * closing navigation.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Базовый viewmodel для экранов, состоящих из нескольких дочерних экранов,
 * между которыми можно переключаться.
 */

abstract class BaseScreenPresenter(
    val router: ScreenResultRouter
) : BaseScreenViewModel() {

    private val mutableScreens = MutableLiveData<ViewState2>()
    val screens: LiveData<ViewState2> = mutableScreens

    abstract val layoutIds: List<Int>
    /**
     * layoutIds is read while the base class is being constructed, so an override must produce its
     * list without relying on subclass fields.
     */
    internal var screenState = ViewState2(layoutIds.map { ViewState2.ScreenItem(it) })

    fun selectScreen(position: Int, context: Context) {
        // The selected flag is set here and never cleared, so trackScreenView fires only on the
        // first visit to each position. A position outside the list throws
        // IndexOutOfBoundsException.
        if (!screenState.screens[position].selected) {
            screenState.screens[position].selected = true
            trackScreenView(position)
        }
        onScreenSelected(position, context)
        // The same item list is reused. The last-page flag is true only for the final index: with
        // three layouts, position 2 gives true and position 1 gives false.
        screenState =
            ViewState2(screenState.screens, position, position == screenState.screens.size - 1)
        mutableScreens.emit(screenState)
    }

    open fun onScreenSelected(position: Int, context: Context) = Unit

    open fun trackScreenView(index: Int) = Unit

    abstract fun onViewResumed()

    abstract fun onViewPaused()

    /**
     * Default closing path goes to MAIN_SCREEN with no argument.
     */
    open fun navigateAfterClose(context: Context) {
        router.navigateTo("MAIN_SCREEN", null)
    }
}
