package unnamed

/**
 * Text validator that accepts only input parsed as a time before timestamp.
 */
class BeforeTimestampFilter(
    timestamp: Long,
    errorTextRes: Int
) : TextValidator(
    isCorrectText = BeforeTimestampPredicate(timestamp),
    errorTextRes = errorTextRes
)
