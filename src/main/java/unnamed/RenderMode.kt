/*
 * Declares three rendering modes visible only inside this module.
 */
package unnamed

internal enum class RenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE
}
