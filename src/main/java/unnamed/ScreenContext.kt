package unnamed

/**
 * The screen another screen was opened from.
 */
enum class ScreenContext {
    MIR_PASS_LIST
}
