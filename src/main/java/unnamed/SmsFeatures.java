/*
 * Constant Play services features, each a name and version, plus an array holding all four in
 * declaration order.
 */
package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Play services features used for SMS retrieval, with their versions.
 */
public final class SmsFeatures {

  public static final Feature SMS_CODE_AUTOFILL_FEATURE =
      new Feature("sms_code_autofill", 2);

  public static final Feature SMS_CODE_BROWSER_FEATURE = new Feature("sms_code_browser", 2);

  public static final Feature SMS_RETRIEVE_FEATURE = new Feature("sms_retrieve", 1);

  public static final Feature USER_CONSENT_FEATURE =
      new Feature("user_consent", 3);

  /**
   * Declared after the four fields so static initialisation has already assigned them; placed
   * above them, the array would hold nulls.
   */
  public static final Feature[] ALL_FEATURES = {
    SMS_CODE_AUTOFILL_FEATURE,
    SMS_CODE_BROWSER_FEATURE,
    SMS_RETRIEVE_FEATURE,
    USER_CONSENT_FEATURE,
  };
}
