package unnamed

/**
 * The screen another screen was opened from: the feed's sections, as MirPassDetailsBundleWriter takes them.
 */
typealias ScreenContext = FeedSection
