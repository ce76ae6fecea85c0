/*
 * Maps a ButtonStyle and the enabled flag onto theme colours and a border, then passes them to the
 * Material Button from androidx.compose.material. That explicit import takes priority over the
 * same-named function declared here. Button and PaddedButton repeat the same colour and border
 * selection, so any change to a style must be made in both. PaddedButton only adds sizing,
 * semantics and inset padding to the modifier chain. Both draw their label through ItemText in the
 * theme's h5 typography.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme
import sg.com.brilalor.spservices.R
import app.ui.components.ItemText

/**
 * Themed wrapper over the Material Button. The style picks the background, the text colour and the
 * default border. The label is drawn by ItemText.
 */
@Composable
fun Button(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = RoundedCornerShape(dimensionResource(R.dimen.radius_bg_default)),
    borderStroke: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    style: ButtonStyle = ButtonStyle.DEFAULT_BUTTON
) {

    // BORDER_BUTTON gets a light fill so its primary-coloured outline and text stand out. Any
    // style other than BORDER_BUTTON and GREY_BUTTON falls through to the primary fill.
    val color =
        if (style == ButtonStyle.BORDER_BUTTON)
            AppTheme.colors.lightBackground
        else if (style == ButtonStyle.GREY_BUTTON)
            AppTheme.colors.greyButton
        else
            AppTheme.colors.primary

    // The disabled check comes first, so it wins over every style: a disabled GREY_BUTTON draws
    // disabledText on the greyButton disabledBackgroundColor set below. The colour goes straight
    // to ItemText, so Material's own disabled content colour does not apply.
    val textColor = if (!enabled) {
        AppTheme.colors.disabledText
    } else if (style == ButtonStyle.BORDER_BUTTON) {
        AppTheme.colors.primary
    } else if (style == ButtonStyle.GREY_BUTTON) {
        AppTheme.colors.greyButtonText
    } else {
        AppTheme.colors.lightBackground
    }

    // Only BORDER_BUTTON supplies a fallback stroke, and a stroke passed by the caller always
    // takes precedence. For the other styles a null borderStroke means no border.
    val finalBorderStroke = if (style == ButtonStyle.BORDER_BUTTON) {
        if (borderStroke == null) BorderStroke(dimensionResource(R.dimen.border_stroke_1dp), AppTheme.colors.primary) else borderStroke
    } else {
        borderStroke
    }

    // A null elevation becomes zero for the default, pressed and disabled states, so the button
    // draws flat unless the caller passes one.
    Button(
        onClick = onClick,
        modifier = modifier,
        interactionSource = interactionSource,
        elevation = elevation ?: ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        shape = shape,
        border = finalBorderStroke,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
            disabledBackgroundColor = AppTheme.colors.greyButton
        ),
        contentPadding = contentPadding
    ){
        // The h5 text style is fixed here. Callers can change only the text and, through style and
        // enabled, its colour.
        ItemText(text = text, color = textColor, style = MaterialTheme.typography.h5)
    }
}

// Full-width button of the bottom-button height, padded horizontally on both sides.
@Composable
fun PaddedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = RoundedCornerShape(dimensionResource(R.dimen.radius_bg_default)),
    borderStroke: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    horizontalPadding: Dp = 0.dp,
    contentDescription: String = "",
    style: ButtonStyle = ButtonStyle.DEFAULT_BUTTON
) {
    // This is the same selection as in Button above, so keep the two in step.
    val color =
        if (style == ButtonStyle.BORDER_BUTTON)
            AppTheme.colors.lightBackground
        else if (style == ButtonStyle.GREY_BUTTON)
            AppTheme.colors.greyButton
        else
            AppTheme.colors.primary

    val textColor = if (!enabled) {
        AppTheme.colors.disabledText
    } else if (style == ButtonStyle.BORDER_BUTTON) {
        AppTheme.colors.primary
    } else if (style == ButtonStyle.GREY_BUTTON) {
        AppTheme.colors.greyButtonText
    } else {
        AppTheme.colors.lightBackground
    }

    val finalBorderStroke = if (style == ButtonStyle.BORDER_BUTTON) {
        if (borderStroke == null) BorderStroke(dimensionResource(R.dimen.border_stroke_1dp), AppTheme.colors.primary) else borderStroke
    } else {
        borderStroke
    }

    // The caller's modifier comes first, so its own modifiers act outside these. The horizontal
    // padding comes after fillMaxWidth and height, so it insets the drawn surface inside the
    // full-width slot rather than widening it. On a 360dp-wide parent with horizontalPadding 16dp,
    // the surface is 328dp wide and keeps the full bottom_button_height.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth()
            .height(dimensionResource(R.dimen.bottom_button_height))
            .semantics { this.contentDescription = contentDescription }
            .padding(start = horizontalPadding, end = horizontalPadding),
        interactionSource = interactionSource,
        elevation = elevation ?: ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        shape = shape,
        border = finalBorderStroke,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
            disabledBackgroundColor = AppTheme.colors.greyButton
        ),
        contentPadding = contentPadding
    ){
        // The label has no modifier of its own, so contentPadding alone sets its spacing inside
        // the surface.
        ItemText(text = text, color = textColor, style = MaterialTheme.typography.h5)
    }
}
