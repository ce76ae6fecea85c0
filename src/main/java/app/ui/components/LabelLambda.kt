package app.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds the PinDigit arguments so that call can be passed around as a composable lambda.
 */
class LabelLambda(private val width: Float, private val icon: Int, private val num: String, private val color: Long) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PinDigit(width, icon, num, color)
    }
}
