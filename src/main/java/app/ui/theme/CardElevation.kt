/*
 * Holds default card elevation and corner radius sizes in dp, with toString overridden to print
 * under another label.
 */
package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CardElevation(
    val smallElevation: Dp = 1.dp,
    val elevation: Dp = 3.dp,
    val listItemElevation: Dp = 3.dp,
    val radius: Dp = 6.dp,
    val largeRadius: Dp = 8.dp
) {

    /**
     * The output is labelled LocalSpCard rather than the class name, so logs show that label.
     */
    override fun toString(): String =
        "LocalSpCard(smallElevation=" + smallElevation +
            ", elevation=" + elevation +
            ", listItemElevation=" + listItemElevation +
            ", radius=" + radius +
            ", largeRadius=" + largeRadius + ")"
}
