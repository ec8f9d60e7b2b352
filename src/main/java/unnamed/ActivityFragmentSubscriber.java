/*
 * Attaches one fragment lifecycle callback to activities that host fragments, and detaches it
 * again. Activities of any other type are ignored by both subscribe and unsubscribe.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.yandex.metrica.uiaccessor.FragmentLifecycleCallback;

public class ActivityFragmentSubscriber implements ActivitySubscriber {

    public final FragmentAttachListener listener;

    public ActivityFragmentSubscriber(FragmentAttachListener listener) {
        this.listener = listener;
    }

    /**
     * Created lazily on the first subscribe and then shared by every later activity; stays null
     * until a fragment-hosting activity is subscribed.
     */
    public FragmentManager.FragmentLifecycleCallbacks lifecycleCallback;


    @Override
    public void subscribe(Activity activity) {
            if (activity instanceof FragmentHostActivity) {
                // The callback is built with the activity from the first subscribe, and later
                // activities reuse that same instance.
                if(lifecycleCallback == null){
                    lifecycleCallback =  new FragmentLifecycleCallback(listener, activity);
                }

                final FragmentManager fm = ((FragmentHostActivity) activity).getHostFragmentManager();
            // Removing any earlier registration first keeps repeated subscribe calls on the same
            // fragment manager from stacking duplicate callbacks.
            fm.unregisterFragmentLifecycleCallbacks(lifecycleCallback);
            // Registers the callback recursively, for child fragments too.
            fm.mLifecycleCallbacksDispatcher.callbacks.add(
                    new LifecycleCallbackDispatcher.CallbackHolder(lifecycleCallback, true));
        }
    }

    @Override
    public void unsubscribe(Activity activity) {
        if (activity instanceof FragmentHostActivity) {
            // Before any subscribe there is no callback to remove, so nothing is unregistered.
            if(lifecycleCallback != null){
                ((FragmentHostActivity) activity).getHostFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallback);
            }
        }
    }

    public interface FragmentAttachListener {

        void fragmentAttached(Activity activity);
    }
}
