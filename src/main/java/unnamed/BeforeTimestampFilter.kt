/*
 * A TextValidator that passes text only when BeforeTimestampPredicate accepts it for timestampEnd,
 * paired with errorMessageRes.
 */
package unnamed

class BeforeTimestampFilter(
    timestampEnd: Long,
    errorMessageRes: Int
) : TextValidator(
    BeforeTimestampPredicate(timestampEnd),
    errorMessageRes
)
