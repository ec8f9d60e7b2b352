/*
 * Turns an unsuccessful OkHttp response into a ServerException subtype. It reads the body text,
 * falling back to the status message, and parses it as NetworkError to get a code and a message.
 * It then picks a subtype in fixed priority: unknown if either value is missing, unauthorized for
 * 401, a UI message when the body parses as BackendUiMessageErrorData, a prize error when the code
 * matches a PrizeAvailabilityCode name, not found for 404, and otherwise a generic message. The
 * result is logged through CrashlyticsLogger, along with the request and raw body, before it is
 * returned.
 */
package unnamed

import com.redmadrobot.data.network.backenderrors.BackendPrizeErrorData
import com.redmadrobot.data.network.backenderrors.BackendUiMessageErrorData
import com.redmadrobot.data.network.exception.MessageServerException
import com.redmadrobot.data.network.exception.NotFoundServerException
import com.redmadrobot.data.network.exception.PrizeServerException
import com.redmadrobot.data.network.exception.ServerException
import com.redmadrobot.data.network.exception.UiMessageServerException
import com.redmadrobot.data.network.exception.UnauthorizedServerException
import com.redmadrobot.data.network.exception.UnknownServerException
import com.redmadrobot.data.network.response.NetworkError
import com.redmadrobot.domain.model.prizes.PrizeAvailabilityCode
import okhttp3.Response
import timber.log.Timber
import java.io.EOFException
import java.util.Locale

class ServerErrorConverter(
    val moshiFactory: MoshiFactory
) {
    @Throws(EOFException::class)
    fun toServerException(response: Response): ServerException {
        val httpStatusCode = response.code
        // If reading the body throws, including when the body is null, the status message is used
        // instead.
        val error = try {
            // string() consumes the body, so nothing else can read this response body afterwards.
            response.body!!.string()
        } catch (ignored: Exception) {
            response.message
        }

        var errorCode: String? = null
        var errorMessage: String? = null

        try {
            // A parse failure is only logged; it leaves both values null, which selects
            // UnknownServerException below.
            val networkError = moshiFactory.moshi().adapter(NetworkError::class.java).fromJson(error)
            errorCode = networkError?.code
            errorMessage = networkError?.errorMessage
        } catch (ex: Exception) {
            Timber.tag("ServerErrorConverter").e(ex, "httpStatusCode=$httpStatusCode, error=$error")
        }


        var serverException: ServerException = when {
            // This branch comes first, so a 401 without a code or message becomes
            // UnknownServerException, not unauthorized.
            errorCode == null || errorMessage == null -> {
                UnknownServerException()
            }
            httpStatusCode == 401 -> {
                UnauthorizedServerException(errorCode, errorMessage)
            }

            // The body is parsed a second time inside the branch. If that parse yields null, the
            // branch falls back to MessageServerException.
            parseUiMessageError(error) != null -> {

                val uiErrorException = try {
                    val uiMessageError = parseUiMessageError(error)
                    if (uiMessageError != null) {
                        UiMessageServerException(
                            httpStatusCode,
                            errorCode,
                            uiMessageError.errorMessage,
                            uiMessageError.uiErrorMessage
                        )
                    } else {
                        null
                    }
                } catch (ex: Exception) {
                    Timber.tag("ServerErrorConverter").e(ex, "httpStatusCode=$httpStatusCode, error=$error")
                    null
                }

                uiErrorException ?: MessageServerException(
                    httpStatusCode,
                    errorCode,
                    errorMessage
                )
            }

            // Only the enum side has its underscores removed. A name A_B becomes "ab", so the code
            // "AB" matches but "a_b" does not.
            errorCode.lowercase(Locale.getDefault()) in PrizeAvailabilityCode.values()
                .map { it.name.lowercase(Locale.getDefault()).replace("_", "") } -> {
                val prizeException = try {
                    val prizeError =
                        moshiFactory.moshi().adapter(BackendPrizeErrorData::class.java).fromJson(error)
                    if (prizeError != null) {
                        PrizeServerException(
                            httpStatusCode,
                            errorCode,
                            prizeError.errorMessage,
                            prizeError.secondsToNext,
                            prizeError.unavailablePrizeMessage
                        )
                    } else {
                        null
                    }
                } catch (ex: Exception) {
                    Timber.tag("ServerErrorConverter").e(ex, "httpStatusCode=$httpStatusCode, error=$error")
                    null
                }

                prizeException ?: MessageServerException(
                    httpStatusCode,
                    errorCode,
                    errorMessage
                )
            }

            // This branch is reached only when no earlier branch matched, so a 404 whose body
            // parses as a UI message becomes UiMessageServerException.
            httpStatusCode == 404 -> {
                NotFoundServerException(errorCode, errorMessage)
            }

            else -> MessageServerException(
                httpStatusCode, errorCode, errorMessage
            )
        }

        // A 404 that lacked a code or message still becomes NotFoundServerException, with code
        // "404" and the message, or an empty string.
        if (serverException is UnknownServerException && httpStatusCode == 404) {
            serverException = NotFoundServerException("404", errorMessage ?: "")
        }

        CrashlyticsLogger.log(response.request, response, serverException, error)

        return serverException
    }

    /**
     * Returns null when parsing throws, which the when above treats as "not a UI message".
     */
    fun parseUiMessageError(error: String?): BackendUiMessageErrorData? {
        return try {
            moshiFactory.moshi().adapter(BackendUiMessageErrorData::class.java).fromJson(error)
        } catch (ignored: Exception) {
            null
        }
    }
}
