// Stands in for the PayCards recognizer's scan activity (the library is not served; its recognizer reads the
// camera, a device): it hosts the app's copy of the scan screen, ScanCardFragment, and hands back what that screen
// reports through ScanCardFragment.ScanListener: a card (RESULT_OK, the card under RESULT_CARD) or a failure
// (RESULT_CANCELED). No camera feeds it here, so a card arrives only through onCardScanned.
package cards.pay.paycardsrecognizer.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import cards.pay.paycardsrecognizer.sdk.Card;
import unnamed.ScanCardFragment;

public class ScanCardActivity extends FragmentActivity implements ScanCardFragment.ScanListener {
  public static final String RESULT_CARD = "cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity.RESULT_CARD";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      ScanCardFragment fragment = new ScanCardFragment();
      fragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }
  }

  @Override public void onCardScanned(Card card, byte[] cardImage) {
    setResult(RESULT_OK, new Intent().putExtra(RESULT_CARD, card));
    finish();
  }

  @Override public void onScanFailed(Exception exc) {
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override public void onCameraError(int error) {
    setResult(RESULT_CANCELED);
    finish();
  }
}
