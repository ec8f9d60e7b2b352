/*
 * Pairs a DialogHost with a Dialog; both final references are stored exactly as passed.
 */
package unnamed;

import android.app.Dialog;

public final class DialogHolder {

    public final DialogHost host;
    public final Dialog dialog;

    public DialogHolder(DialogHost host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
}
