package unnamed

/**
 * Sealed state hierarchy with a single Default object, extending DefaultLayer.
 */
sealed class LoadingState2 : DefaultLayer() {
    object Default : LoadingState2()
}
