/*
 * Forwards lifecycle events to optional callbacks: ON_START runs the foreground callback and
 * ON_STOP runs the background one. A null callback is skipped.
 */
package com.redmadrobot.app.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifecycleListener(
        val onForegroundListener: (() -> Unit)? = null,
        val onBackgroundListener: (() -> Unit)? = null
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        onBackgroundListener?.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        onForegroundListener?.invoke()
    }
}
