/*
 * Creates RecyclerView holders around an empty FrameLayout that fills its parent in both
 * dimensions (-1 is MATCH_PARENT). Each layout gets an id from ViewCompatHelper.generateViewId,
 * and view state saving is turned off for it.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public FrameViewHolder(FrameLayout layout) {
        super(layout);
    }

    public static FrameViewHolder create(ViewGroup parent) {
        FrameLayout layout = new FrameLayout(parent.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        int containerId = ViewCompatHelper.generateViewId();
        layout.setId(containerId);
        layout.setSaveEnabled(false);
        FrameViewHolder holder = new FrameViewHolder(layout);
        return holder;
    }
}
