/*
 * A draw modifier that runs a caller lambda and then draws the element's content over whatever
 * that lambda painted.
 */
package draw

import androidx.compose.ui.platform.p1_2
import androidx.compose.ui.platform.q1_2

internal class DrawBehindModifier(
    val onDraw: a2.d_2.() -> Unit,
    inspectorInfo: p1_2.() -> Unit
) : q1_2(inspectorInfo), DrawModifier {

    /**
     * Equality and hash rest only on the onDraw lambda, so two instances holding the same lambda
     * compare equal whatever their inspector info.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DrawBehindModifier) return false

        return onDraw == other.onDraw
    }

    override fun hashCode(): Int {
        return onDraw.hashCode()
    }

    /**
     * onDraw paints behind, then the element's own content is drawn over it.
     */
    override fun draw(scope: a2.d_2) {
        onDraw(scope)
        scope.drawContent()
    }
}
