package member.access.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import ui.theme.AppTheme

/** Text styles of a member-access row: the name, the access line, and the access line while pending. */
object ItemTextStyle {
    val Primary: TextStyle
        @Composable get() = AppTheme.typography.body1.copy(color = AppTheme.colors.text, fontWeight = FontWeight.Medium)
    val Secondary: TextStyle
        @Composable get() = AppTheme.typography.body2.copy(color = AppTheme.colors.subtitle)
    val Tertiary: TextStyle
        @Composable get() = AppTheme.typography.body2.copy(color = AppTheme.colors.primary)
}
