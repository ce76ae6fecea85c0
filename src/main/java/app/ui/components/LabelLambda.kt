/*
 * Packages a PinDigit call with its width, icon, text and color as a composable lambda for slot
 * parameters.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class LabelLambda(private val width: Dp, private val icon: Int, private val num: String, private val color: Color) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PinDigit(width, icon, num, color)
    }
}
