package unnamed

/**
 * The name some callers give AppUtils' helpers.
 */
typealias NetworkUtils = AppUtils
