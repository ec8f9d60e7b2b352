package unnamed

/**
 * The comments a bad rate offers, in their order on screen; OTHER takes the user's own text.
 */
enum class FeedbackComment(val stringId: Int) {
    LONG_WAIT(R.string.feedback_comment_long_wait),
    NOT_SOLVED(R.string.feedback_comment_not_solved),
    OTHER(R.string.feedback_comment_other)
}
