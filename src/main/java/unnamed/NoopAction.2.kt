package unnamed

/**
 * Holds no state, so every instance behaves the same.
 */
class NoopAction : du7
