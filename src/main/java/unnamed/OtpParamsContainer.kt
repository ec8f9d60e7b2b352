/*
 * Phone, session data and seconds until the next allowed request, all defaulting to empty or zero.
 */
package unnamed

data class OtpParamsContainer(
    val phoneNumber: String = "",
    val sessionData: String = "",
    val secondsToNextAllowedRequest: Long = 0
)
