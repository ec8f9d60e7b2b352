/*
 * Applied to a render options builder, sets its render mode to RenderModeOption.RENDER_MODE and
 * changes nothing else.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ClearSessionAction : Lambda<Unit>(1), Function1<RenderOptionsBuilder, Unit> {
    override fun invoke(options: RenderOptionsBuilder) {
        options.setRenderMode(RenderModeOption.RENDER_MODE)
    }
}
