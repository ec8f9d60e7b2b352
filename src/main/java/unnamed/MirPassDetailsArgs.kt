package unnamed

/**
 * The arguments of [MirPassDetailsFragment]: the first commit's writer under the name the list uses.
 */
typealias MirPassDetailsArgs = MirPassDetailsBundleWriter
