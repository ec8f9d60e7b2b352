/*
 * Validator chain for a date input. It checks the format, parses the date to milliseconds, then
 * applies end bounds at the current time and at MAX_DATE and a minimum of MIN_DATE, each with its
 * own error message.
 */
package unnamed

import org.joda.time.DateTime

/**
 * DateTime.now() is read once when an instance is built, so a long-lived instance keeps that
 * moment as its bound.
 */
class DefaultRangeFilters : ValidatorChain(
    chain = arrayOf(
        DateInputFilter(
            errorMessageRes = R.string.date_range_format_error_message
        ),
        DateMillisParser(),
        BeforeTimestampFilter(
            timestampEnd = DateTime.now().millis,
            errorMessageRes = R.string.date_range_format_error_message
        ),
        BeforeTimestampFilter(
            timestampEnd = DateTimeUtils.MAX_DATE,
            errorMessageRes = R.string.date_end_less_max_date
        ),
        MinLongValueValidator(
            minValue = DateTimeUtils.MIN_DATE,
            errorMessageRes = R.string.date_range_format_error_message
        )
    )
)
