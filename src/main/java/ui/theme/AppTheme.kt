package ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.CardElevation
import app.ui.theme.SpColors

/** Colours, card dimensions and SP colours that ProvideAppTheme hands down the tree. */
val LocalAppColors = staticCompositionLocalOf { AppColors() }
val LocalAppDimensions = staticCompositionLocalOf { CardElevation() }
val LocalSpColors = staticCompositionLocalOf { SpColors() }

/**
 * The app's theme as composables read it: the values of the nearest ProvideAppTheme (or the light
 * defaults when there is none).
 */
object AppTheme {
    val LocalAppColors get() = ui.theme.LocalAppColors
    val LocalSpColors get() = ui.theme.LocalSpColors
    val localColors get() = ui.theme.LocalAppColors

    val colors: AppColors
        @Composable @ReadOnlyComposable get() = ui.theme.LocalAppColors.current

    val spColors: SpColors
        @Composable @ReadOnlyComposable get() = ui.theme.LocalSpColors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = AppTypography(MaterialTheme.typography)

    val cardElevation: CardElevation
        @Composable @ReadOnlyComposable get() = LocalAppDimensions.current
}
