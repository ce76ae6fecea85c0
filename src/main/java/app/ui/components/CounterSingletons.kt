/*
 * Holds one shared composable lambda that draws the text "+ 1" in the theme's h4 style.
 */
package app.ui.components

import app.ui.components.ItemText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

internal object CounterSingletons {
    val counterLambda: @Composable () -> Unit = { ItemText(text = "+ 1", style = MaterialTheme.typography.h4) }
}
