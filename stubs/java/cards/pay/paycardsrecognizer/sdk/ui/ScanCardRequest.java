// Stands in for the PayCards recognizer (not served): what the scan screen is asked to read besides the number.
package cards.pay.paycardsrecognizer.sdk.ui;

import android.os.Parcel;
import android.os.Parcelable;

/** The fields to read besides the card number, and whether to keep the card's picture. */
public class ScanCardRequest implements Parcelable {
  /** The number alone. */
  public static final ScanCardRequest DEFAULT = new ScanCardRequest(false, false, false);

  private final boolean scanExpirationDate;
  private final boolean scanCardHolder;
  private final boolean grabCardImage;

  public ScanCardRequest(boolean scanExpirationDate, boolean scanCardHolder, boolean grabCardImage) {
    this.scanExpirationDate = scanExpirationDate;
    this.scanCardHolder = scanCardHolder;
    this.grabCardImage = grabCardImage;
  }

  public boolean isScanExpirationDateEnabled() {
    return scanExpirationDate;
  }

  public boolean isScanCardHolderEnabled() {
    return scanCardHolder;
  }

  public boolean isGrabCardImageEnabled() {
    return grabCardImage;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeBooleanArray(new boolean[] {scanExpirationDate, scanCardHolder, grabCardImage});
  }

  public static final Creator<ScanCardRequest> CREATOR = new Creator<ScanCardRequest>() {
    @Override public ScanCardRequest createFromParcel(Parcel in) {
      boolean[] flags = new boolean[3];
      in.readBooleanArray(flags);
      return new ScanCardRequest(flags[0], flags[1], flags[2]);
    }

    @Override public ScanCardRequest[] newArray(int size) {
      return new ScanCardRequest[size];
    }
  };
}
