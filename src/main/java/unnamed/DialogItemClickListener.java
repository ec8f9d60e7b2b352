/*
 * Handles an item click in an alert list by calling the params' r.onClick with the controller's b
 * and the clicked position. It then dismisses b unless the params' v flag is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController.b builder;
    public final AlertController dialog;

    public DialogItemClickListener(AlertController.b params, AlertController alertController) {
        this.builder = params;
        this.dialog = alertController;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.builder.r.onClick(this.dialog.b, i);
        if (!this.builder.v) {
            this.dialog.b.dismiss();
        }
    }
}
