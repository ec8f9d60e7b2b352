/*
 * Watches root views for detachment. install registers an inner listener with RootViewListeners;
 * for each newly attached root view, it classifies the window and decides whether to watch. A
 * watched view gets an attach-state listener that posts a report to the main handler on detach.
 * Attaching again before that runs cancels it, so only a detach that lasts until the handler runs
 * is reported. The work expects the main thread.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.squareup.leakcanary.objectwatcher.R

class ViewWatcherInstaller(val reporter: Reporter) : Installer {

    val attachListener = RootViewListener()

    inner class RootViewListener : AppModule {
        override fun onRootViewAttached(
            view: View,
            isNew: Boolean
        ) {
            // Only new root views are classified; repeated notifications for a known view add no
            // listener.
            if (isNew) watchRootView(view)
        }

        fun watchRootView(view: View) {
            MainThreadGuard.assertMainThread()

            val rootView = view.rootView

            // A phone window is recognised by its class through reflection. Otherwise the layout
            // params title decides: for example, "PopupWindow:menu" gives POPUP_WINDOW, and params
            // that are not WindowManager.LayoutParams give UNKNOWN.
            val windowType =
                if (WindowReflection.phoneWindowClass()?.isInstance(rootView) ?: false) {
                    WindowType.PHONE_WINDOW
                } else {
                    (rootView.layoutParams as? WindowManager.LayoutParams)?.let { params ->
                        val title = params.title
                        when {
                            title == "Toast" -> WindowType.TOAST
                            title == "Tooltip" -> WindowType.TOOLTIP
                            title.startsWith("PopupWindow:") -> WindowType.POPUP_WINDOW
                            else -> WindowType.UNKNOWN
                        }
                    } ?: WindowType.UNKNOWN
                }

            // Decided by the window type's position in its enum; the first one is the phone window
            val watchDetached =
                when (windowType.ordinal) {
                    0 -> {
                        MainThreadGuard.assertMainThread()

                        val rootView = view.rootView

                        val window =
                            if (WindowReflection.phoneWindowClass()?.isInstance(rootView) == true) {
                                // If the reflective field is unavailable, the window and so the
                                // callback stay null, and the view ends up watched.
                                WindowReflection.mWindowField.value?.let { it.get(rootView) as Window }
                            } else {
                                null
                            }

                        var callback = window?.callback
                        if (callback != null) {
                            MainThreadGuard.assertMainThread()
                            // Unwraps nested callbacks through DelegatingWindowCallback delegates
                            // and through the wrapper class's reflective wrapped field. It stops
                            // at the first callback of neither kind; for example, a wrapper around
                            // a delegating callback around an Activity ends at the Activity.
                            while (callback != null) {
                                callback = when {
                                    callback is DelegatingWindowCallback ->
                                        (callback as DelegatingWindowCallback).delegate
                                    DelegatingWindowCallback.wrappedField.value != null &&
                                            DelegatingWindowCallback.callbackWrapperClass.value!!.isInstance(
                                                callback
                                            ) ->
                                        DelegatingWindowCallback.wrappedField.value!!.get(
                                            callback
                                        ) as Window.Callback?
                                    else -> break
                                }
                            }
                        }

                        // Activities are not watched here. Dialogs are watched only when the
                        // resource flag is set, and any other or null callback is watched.
                        when (callback) {
                            is Activity ->
                                false
                            is Dialog ->
                                view.resources.getBoolean(R.bool.leak_canary_watcher_watch_dismissed_dialogs)
                            else ->
                                true
                        }
                    }
                    // Ordinal 1 is never watched and ordinals 2 to 4 always are; any other ordinal
                    // throws.
                    1 -> false
                    2, 3, 4 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            if (watchDetached) {
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    // Kept as one instance, so removeCallbacks on reattach matches the runnable
                    // posted on detach.
                    val detachReport = Runnable {
                        reporter.report(
                            view,
                            "${view::class.java.name} received View#onDetachedFromWindow() callback"
                        )
                    }

                    override fun onViewDetachedFromWindow(view: View) {
                        MainThreadUtils.getMainHandler().post(detachReport)
                    }

                    override fun onViewAttachedToWindow(view: View) {
                        MainThreadUtils.getMainHandler()
                            .removeCallbacks(detachReport)
                    }
                })
            }
        }
    }

    /**
     * No root view is classified until this registers attachListener.
     */
    override fun install() {
        RootViewListeners.getListeners().add(attachListener)
    }
}
