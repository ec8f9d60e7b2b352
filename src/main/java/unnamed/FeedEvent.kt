package unnamed

/** The feed's one-off events besides the common ones. */
sealed class FeedEvent : UiEvent() {
    /** Just signed in: the feed plays its welcome animation once the layout is ready. */
    object AdjustLayout : FeedEvent()
}

/** A feed push arrived: the dialogs over the feed close, so the feed shows. */
object CloseDialogsEvent : UiEvent()
