/*
 * Ties a fragment's keyboard callbacks to its lifecycle. The host activity's shared keyboard
 * detector is looked up once, at construction. The callbacks are added to the detector's lists on
 * start and removed on stop, so they fire only while the fragment is started.
 */
package com.redmadrobot.app.utils.keyboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import unnamed.BaseTopErrorActivity

class FragmentKeyboardListenerObserver(
        fragment: Fragment,
        private val heightListener: ((height: Int) -> Unit)? = null,
        private val keyboardHiddenListener: (() -> Unit)? = null
) : LifecycleObserver {
    /**
     * This is resolved eagerly, so constructing the observer throws if the fragment's activity is
     * absent or not a BaseTopErrorActivity.
     */
    private val keyboardDetector = (fragment.activity as? BaseTopErrorActivity)?.keyboardDetector
            ?: throw IllegalStateException("Fragment must be launched from BaseActivity")

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun addListener() {
        heightListener?.let { keyboardDetector.heightListeners.add(it) }
        keyboardHiddenListener?.let { keyboardDetector.hideListeners.add(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun removeListener() {
        heightListener?.let { keyboardDetector.heightListeners.remove(it) }
        keyboardHiddenListener?.let { keyboardDetector.hideListeners.remove(it) }
    }

}
