package ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.CardElevation

/**
 * Provides access to the current theme's dimensions through [LocalAppDimensions].
 */
@Composable
@ReadOnlyComposable
fun getDimensions(): CardElevation {
    // Returns the value from the nearest ProvideAppTheme above the caller.
    return LocalAppDimensions.current
}

/**
 * Provides access to the current theme's colors through [LocalAppColors].
 */
@Composable
@ReadOnlyComposable
fun getColors(): AppColors {
    return LocalAppColors.current
}

/**
 * Provides access to the current theme's typography through [MaterialTheme.typography].
 */
@Composable
@ReadOnlyComposable
fun getTypography(): AppTypography {
    // Inside ProvideAppTheme this is the Geomanist typography, already multiplied by fontScale.
    return AppTypography(MaterialTheme.typography)
}
