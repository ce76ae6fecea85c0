/*
 * Wraps a Material Card so each card takes the theme's surface colour. Its elevation and corner
 * radius also come from the theme unless the caller passes its own.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import ui.theme.AppTheme

/** A card on the theme's surface colour, with the theme's card elevation and corner radius. */
@Composable
fun ItemCard(
    modifier: Modifier = Modifier,
    elevation: Dp = AppTheme.cardElevation.elevation,
    shape: Shape = RoundedCornerShape(AppTheme.cardElevation.radius),
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) {
    // No border is drawn unless the caller passes one. The background is always the theme's
    // surface colour, with no parameter to change it.
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = AppTheme.colors.surface,
        border = border,
        elevation = elevation,
        content = content,
    )
}
