/*
 * Provides an empty size-animation finish callback that ignores both sizes.
 */
package app.history

import androidx.compose.ui.unit.IntSize

internal object NoOpBinaryAction : (IntSize, IntSize) -> Unit {
    override fun invoke(p1: IntSize, p2: IntSize) {}
}
