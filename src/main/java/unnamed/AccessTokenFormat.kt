/*
 * String extension that hands the token to AppUtils.formatBearerToken and returns its result.
 */
package unnamed

fun String.formatAccessToken(): String = AppUtils.formatBearerToken(this)
