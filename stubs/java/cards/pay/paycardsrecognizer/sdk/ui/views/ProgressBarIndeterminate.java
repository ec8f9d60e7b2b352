// Stands in for the PayCards recognizer (not served): the scan screen's spinner.
package cards.pay.paycardsrecognizer.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarIndeterminate extends ProgressBar {
  public ProgressBarIndeterminate(Context context, AttributeSet attrs) {
    super(context, attrs);
    setIndeterminate(true);
  }
}
