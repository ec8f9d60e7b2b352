/*
 * Lifecycle callback that waits until one particular fragment's view is created, then unregisters
 * itself and has the FragmentStateAdapter attach that view to the given FrameLayout.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class FragmentViewCreatedCallback extends FragmentManager.FragmentLifecycleCallbacks {
    public final FragmentStateAdapter adapter;
    public final Fragment fragment;
    public final FrameLayout layout;

    public FragmentViewCreatedCallback(FragmentStateAdapter adapter,
                                       Fragment fragment,
                                       FrameLayout layout) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm,
                                      Fragment f,
                                      View v,
                                      Bundle savedInstanceState) {
        // The manager reports view creation for all of its fragments, so this identity check skips
        // every fragment except the target.
        if (f == fragment) {
            // Unregistering before attaching the view makes the callback act at most once.
            fm.unregisterFragmentLifecycleCallbacks(this);
            adapter.addViewToContainer(v, layout);
        }
    }
}
