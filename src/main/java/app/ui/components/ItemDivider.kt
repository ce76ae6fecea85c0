package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.AppTheme

/** A full-width band in the theme's divider colour; its height comes from the modifier. */
@Composable
fun ItemDivider(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.fillMaxWidth().background(AppTheme.colors.divider))
}
