package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The app's text styles, taken from the Material typography that ProvideAppTheme sets (so they
 * follow its font and font scale), under the names the screens use.
 */
class AppTypography(material: Typography) {
    val h4: TextStyle = material.h4
    val body1: TextStyle = material.body1
    val body2: TextStyle = material.body2
    val subtitle2: TextStyle = material.subtitle2
    val caption: TextStyle = material.caption

    val title: TextStyle = material.h3
    val sectionTitle: TextStyle = material.h4
    val subtitle: TextStyle = material.subtitle1
    val body: TextStyle = material.body2
    val label: TextStyle = material.body2
    val value: TextStyle = material.body2.copy(fontWeight = FontWeight.Medium)
    val leavesCount: TextStyle = material.h4
    val amount: TextStyle = material.body2.copy(fontWeight = FontWeight.Medium)
}
