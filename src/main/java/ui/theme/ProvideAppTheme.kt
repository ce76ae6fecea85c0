/*
 * Builds the app's Compose theme and runs the given content inside it. ProvideAppTheme builds a
 * font family and a typography scaled by fontScale, and picks app colors by darkTheme. It takes
 * the Material colors from the AppCompat theme of the current context. It then nests
 * MaterialTheme, a provider for the app's own composition locals and a default text style around
 * children, so those values apply only within that content.
 */
package ui.theme

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.CardElevation
import app.ui.theme.ColorAliases
import app.ui.theme.ColorPalette
import com.google.accompanist.appcompattheme.createAppCompatTheme
import sg.com.brilalor.spservices.R

/**
 * fontScale multiplies each text size set below, so 1.5 turns body1's 16.sp into 24.sp; darkTheme
 * changes only the app colors, not the Material colors.
 */
@Composable
fun ProvideAppTheme(
    darkTheme: Boolean = false,
    fontScale: Float = 1F,
    children: @Composable () -> Unit
) {
    // Medium and SemiBold both point at the same medium font file, so SemiBold text renders with
    // that face.
    val fontFamily = FontFamily(
        Font(R.font.geomanist_medium, FontWeight.Medium),
        Font(R.font.geomanist_medium, FontWeight.SemiBold),
        Font(R.font.geomanist_regular, FontWeight.Normal)
    )

    // Font sizes are multiplied by fontScale; button and overline keep Material's defaults
    val typography = Typography(
        defaultFontFamily = fontFamily,
        h1 = TextStyle(fontSize = 32.sp * fontScale, fontWeight = FontWeight.Medium, fontFamily = fontFamily, letterSpacing = 0.sp),
        h2 = TextStyle(fontSize = 24.sp * fontScale, fontWeight = FontWeight.Medium, fontFamily = fontFamily, letterSpacing = 0.sp),
        h3 = TextStyle(fontSize = 20.sp * fontScale, fontWeight = FontWeight.Medium, fontFamily = fontFamily, letterSpacing = 0.sp),
        h4 = TextStyle(fontSize = 16.sp * fontScale, fontWeight = FontWeight.Medium, fontFamily = fontFamily, letterSpacing = 0.sp),
        h5 = TextStyle(fontSize = 14.sp * fontScale, fontWeight = FontWeight.Medium, fontFamily = fontFamily, letterSpacing = 0.sp),
        h6 = TextStyle(fontSize = 14.sp * fontScale, fontWeight = FontWeight.Normal, fontFamily = fontFamily, letterSpacing = 0.sp),
        subtitle1 = TextStyle(fontSize = 12.sp * fontScale, fontWeight = FontWeight.Medium, fontFamily = fontFamily, letterSpacing = 0.sp),
        subtitle2 = TextStyle(fontSize = 12.sp * fontScale, fontWeight = FontWeight.Normal, fontFamily = fontFamily, letterSpacing = 0.sp),
        body1 = TextStyle(fontSize = 16.sp * fontScale, fontWeight = FontWeight.Normal, fontFamily = fontFamily, letterSpacing = 0.sp),
        body2 = TextStyle(fontSize = 14.sp * fontScale, fontWeight = FontWeight.Normal, fontFamily = fontFamily, letterSpacing = 0.sp),
        caption = TextStyle(fontSize = 10.sp * fontScale, fontWeight = FontWeight.Normal, fontFamily = fontFamily, letterSpacing = 0.sp)
    )

    // Dark mode overrides only the two backgrounds and the primary text; every other AppColors
    // field keeps its constructor default.
    val colors = if (darkTheme) {
        AppColors(
            primaryBackground = ColorAliases.extraAlias1,
            secondaryBackground = ColorAliases.extraAlias2,
            primaryText = ColorPalette.lightBackground
        )
    } else {
        AppColors()
    }

    // Selection colors are the same in light and dark mode.
    val textSelectionColors = TextSelectionColors(
        handleColor = ColorPalette.primary,
        backgroundColor = ColorPalette.highlightBackground
    )

    // Material colors are taken from the host AppCompat theme
    val (materialColors, _) = LocalContext.current.createAppCompatTheme()

    // If createAppCompatTheme yields null colors, the !! throws a NullPointerException during
    // composition.
    MaterialTheme(colors = materialColors!!, typography = typography) {
        // These locals are provided inside MaterialTheme, so children can read both; the
        // dimensions are a fresh CardElevation with default values.
        CompositionLocalProvider(
            LocalAppDimensions provides CardElevation(),
            LocalAppColors provides colors,
            LocalTextSelectionColors provides textSelectionColors
        ) {
            // MaterialTheme.typography here is the scaled typography built above, so plain Text in
            // children defaults to body2 at 14.sp times fontScale.
            ProvideTextStyle(value = MaterialTheme.typography.body2, content = children)
        }
    }
}
