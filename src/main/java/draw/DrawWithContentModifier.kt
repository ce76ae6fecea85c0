/*
 * A draw modifier that runs a caller lambda with the drawing scope and then calls y0 on that same
 * scope.
 */
package draw

import androidx.compose.ui.platform.p1_2
import androidx.compose.ui.platform.q1_2

internal class DrawWithContentModifier(
    val onDraw: a2.g_2.() -> Unit,
    inspectorInfo: p1_2.() -> Unit
) : q1_2(inspectorInfo), DrawModifier {

    /**
     * Equality and hash depend only on onDraw, the same rule DrawBehindModifier uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DrawWithContentModifier) return false

        return onDraw == other.onDraw
    }

    override fun hashCode(): Int {
        return onDraw.hashCode()
    }

    override fun draw(scope: a2.d_2) {
        onDraw(scope)
        scope.y0()
    }
}
