package unnamed

/**
 * Forwards the event to i unchanged, under the name onNext.
 */
fun <T> tk<T>.onNext(event: T) {
    i(event)
}
