/*
 * Holds a fixed set of arguments and draws TextFieldDefaults.BorderBox with them whenever it is
 * invoked inside a composable scope.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class StyledButtonContent(
        private val enabled: Boolean,
        private val checked: Boolean,
        private val colors: MutableInteractionSource,
        private val shape: TextFieldColors,
        private val border: Shape,
        private val elevation: Dp,
        private val padding: Dp,
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so reordering the constructor parameters changes which
        // value each BorderBox parameter receives.
        TextFieldDefaults.BorderBox(enabled, checked, colors, shape, border, elevation, padding)
    }
}
