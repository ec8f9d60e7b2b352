package unnamed

/**
 * The reader settings handed to [SmsReaderFactory]; the SMS User Consent reader needs none.
 */
object OtpSmsReaderProvider
