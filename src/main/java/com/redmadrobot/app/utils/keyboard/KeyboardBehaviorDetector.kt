/*
 * Detects the keyboard from decor-view window insets while the activity is resumed. The first
 * bottom inset seen becomes a baseline. Later insets that differ from it go to the height
 * listeners as the difference. An inset below the baseline lowers the baseline and notifies the
 * hide listeners.
 */
package com.redmadrobot.app.utils.keyboard

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class KeyboardBehaviorDetector(activity: FragmentActivity) : LifecycleObserver {
    private val decorView: View = activity.window.decorView
    val hideListeners = mutableListOf<(() -> Unit)>()
    val heightListeners = mutableListOf<((height: Int) -> Unit)>()
    /**
     * -1 means no baseline bottom inset has been recorded yet.
     */
    private var keyboardHeight = -1

    private val insetsHandler: (Boolean, WindowInsetsCompat) -> Unit = { visible, insets ->
        if (visible) {
            heightListeners.forEach {
                // Example: with a baseline of 48 and an inset of 900, the listeners receive 852.
                it.invoke(insets.systemWindowInsetBottom - keyboardHeight)
            }
        } else {
            hideListeners.forEach {
                it.invoke()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startDetection() {
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
            val navigationBarHeight = insets.systemWindowInsetBottom
            // This is false on the first call and whenever the inset equals the baseline, and in
            // both cases the hide listeners are invoked.
            val heightChanged = navigationBarHeight != keyboardHeight && keyboardHeight != -1
            insetsHandler(heightChanged, insets)
            if (keyboardHeight == -1) {
                keyboardHeight = navigationBarHeight
            }
            // Example: with a baseline of 48 and an inset of 0, the height listeners first get
            // -48, then the baseline becomes 0 and the hide listeners fire.
            if (keyboardHeight > navigationBarHeight) {
                keyboardHeight = navigationBarHeight
                insetsHandler(false, insets)
            }
            ViewCompat.onApplyWindowInsets(decorView, insets)
        }
        ViewCompat.requestApplyInsets(decorView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopDetection() {
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null)
    }
}
