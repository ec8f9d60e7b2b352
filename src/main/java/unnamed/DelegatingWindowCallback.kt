/*
 * Forwards every Window.Callback method unchanged to a replaceable delegate, so one fixed callback
 * object can be installed on a window while the real handler behind it is swapped. Each override
 * goes through w(), so the delegate must be assigned before the window sends any event. The
 * companion object lazily resolves a wrapper class and its wrapped field by reflection. Neither
 * value is read by the forwarding methods shown here.
 */
package unnamed

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

@Suppress("NOTHING_TO_INLINE")
class DelegatingWindowCallback : Window.Callback {

    /**
     * Both lazies use LazyThreadSafetyMode.NONE, so a first access from two threads at once may
     * run the lookup twice.
     */
    private companion object {

        // Appcompat's WindowCallbackWrapper class and its wrapped callback field, resolved reflectively
        private val callbackWrapperClass = lazy(LazyThreadSafetyMode.NONE) {
            // Tries the first name, then the support-library name. Any Throwable from either
            // lookup, errors included, is caught, so the value ends up null instead of the lookup
            // failing.
            try {
                Class.forName("c5")
            } catch (e: Throwable) {
                try {
                    Class.forName("android.support.v7.view.WindowCallbackWrapper")
                } catch (e: Throwable) {
                    null
                }
            }
        }

        /**
         * Runs only when a class was found. getDeclaredField sees only fields declared on that
         * exact class, and isAccessible lets the private field be read.
         */
        private val wrappedField = lazy(LazyThreadSafetyMode.NONE) {
            callbackWrapperClass.value?.let { wrapper ->
                try {
                    wrapper.getDeclaredField("mWrapped").apply { isAccessible = true }
                } catch (e: Throwable) {
                    null
                }
            }
        }
    }

    /**
     * Reassigning this redirects all later calls at once, with no synchronization between threads.
     */
    var delegate: Window.Callback? = null

    /**
     * The non-null assertion means any forwarded call made while delegate is null throws
     * NullPointerException rather than dropping the event.
     */
    private inline fun w() = delegate!!

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? = w().onWindowStartingActionMode(callback)

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? = w().onWindowStartingActionMode(callback, type)

    override fun onWindowFocusChanged(hasFocus: Boolean) = w().onWindowFocusChanged(hasFocus)

    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean = w().dispatchGenericMotionEvent(event)

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean = w().onCreatePanelMenu(featureId, menu)

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean = w().dispatchPopulateAccessibilityEvent(event)

    override fun onPreparePanel(featureId: Int, v: View?, menu: Menu): Boolean = w().onPreparePanel(featureId, v, menu)

    override fun onDetachedFromWindow() = w().onDetachedFromWindow()

    override fun onSearchRequested(event: SearchEvent?): Boolean = w().onSearchRequested(event)

    override fun onSearchRequested(): Boolean = w().onSearchRequested()

    override fun onActionModeStarted(mode: ActionMode?) = w().onActionModeStarted(mode)

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) = w().onWindowAttributesChanged(attrs)

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean = w().onMenuOpened(featureId, menu)

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean = w().onMenuItemSelected(featureId, item)

    override fun onAttachedToWindow() = w().onAttachedToWindow()

    override fun onPanelClosed(featureId: Int, menu: Menu) = w().onPanelClosed(featureId, menu)

    override fun onCreatePanelView(featureId: Int): View? = w().onCreatePanelView(featureId)

    override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean = w().dispatchKeyShortcutEvent(event)

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean = w().dispatchKeyEvent(event)

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean = w().dispatchTouchEvent(event)

    override fun onActionModeFinished(mode: ActionMode?) = w().onActionModeFinished(mode)

    override fun onContentChanged() = w().onContentChanged()

    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean = w().dispatchTrackballEvent(event)
}
