// Stands in for the PayCards recognizer (not served): what the recognizer has read so far.
package cards.pay.paycardsrecognizer.sdk.ndk;

public final class RecognitionResult {
  /** Nothing read yet. */
  public static final RecognitionResult EMPTY = new RecognitionResult();
}
