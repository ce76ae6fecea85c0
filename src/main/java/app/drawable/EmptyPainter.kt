/*
 * Painter for a null drawable: it has no intrinsic size and draws nothing.
 */
package app.drawable

import drawing.DrawArea
import geometry.PackedSize
import icons.IconResource

internal object EmptyPainter : IconResource() {
    override val intrinsicSize: PackedSize
        get() = PackedSize.Unspecified

    override fun onDraw(consumptionFlowMapper: DrawArea) {
        // No op.
    }
}
