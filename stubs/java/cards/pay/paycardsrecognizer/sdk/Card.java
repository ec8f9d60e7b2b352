// Stands in for the PayCards recognizer (cards.pay.paycardsrecognizer, served by no registry; it reads the camera, a
// device): the recognized card the scan screen hands back. Only the members the app calls.
package cards.pay.paycardsrecognizer.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/** A card the recognizer read: its number. */
public class Card implements Parcelable {
  private final String cardNumber;

  public Card(String cardNumber) {
    this.cardNumber = cardNumber;
  }

  public String getCardNumber() {
    return cardNumber;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeString(cardNumber);
  }

  public static final Creator<Card> CREATOR = new Creator<Card>() {
    @Override public Card createFromParcel(Parcel in) {
      return new Card(in.readString());
    }

    @Override public Card[] newArray(int size) {
      return new Card[size];
    }
  };
}
