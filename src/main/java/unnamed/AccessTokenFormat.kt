package unnamed

/**
 * The value of an Authorization header for this access token.
 */
fun String.formatAccessToken(): String = String.format("Bearer %s", this)
