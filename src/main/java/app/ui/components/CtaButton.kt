package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The full-width call-to-action button at the bottom of a screen. */
@Composable
fun CtaButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    PaddedButton(text = text, onClick = onClick, modifier = modifier, enabled = enabled)
}
