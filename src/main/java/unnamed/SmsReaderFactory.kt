/*
 * Serves as the lazy initializer, building a new OtpSmsReaderImpl on each invocation.
 */
package unnamed

internal class SmsReaderFactory(val attributes: OtpSmsReaderProvider) : () -> OtpSmsReader {

    override fun invoke(): OtpSmsReader {
        return OtpSmsReaderImpl()
    }
}
