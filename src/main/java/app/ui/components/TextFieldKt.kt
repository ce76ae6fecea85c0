/*
 * Provides an outlined text input, single-line by default, built on BasicTextField with the
 * Material outlined decoration and border, drawn over a rounded background that turns grey when
 * disabled. The caller's value is copied into local state, and edits are checked against an
 * optional maximum length before being reported back through onValueChange. Theme colors are used
 * for any colors the caller leaves out, and an error message can appear under the field.
 */
package app.ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import ui.theme.AppTheme
import sg.com.brilalor.spservices.R

/**
 * The opt-in covers the experimental Material decoration box and border box used below. Most size
 * defaults come from dimension resources. A null colors or keyboardActions argument selects the
 * built-in fallback instead.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DecoratedTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue = TextFieldValue(""),
    height : Dp = dimensionResource(R.dimen.text_field_height_default),
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.body2,
    placeholder: (@Composable () -> Unit)? = null,
    label: String = "",
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    supportingText: String = "",
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = null,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(dimensionResource(R.dimen.radius_bg_default)),
    maxLength: Int? = null,
    textColor: Color = Color.Unspecified,
    colors: TextFieldColors? = null,
    onValueChange: (TextFieldValue) -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(dimensionResource(R.dimen.text_field_padding_default)),
    focusedBorderThickness: Dp = dimensionResource(R.dimen.focused_border_thickness_default),
    unfocusedBorderThickness: Dp = dimensionResource(R.dimen.unfocused_border_thickness_default)
) {
    // Holds the text shown by the field. It starts empty, but on every recomposition the caller's
    // value replaces it, so an accepted edit stays on screen only if the caller passes it back in
    // as value.
    var text by remember {
        mutableStateOf(TextFieldValue(""))
    }
    // Read here so the default keyboard actions can clear focus or move it to the next field.
    val focusManager = LocalFocusManager.current
    text = value

    // Used only when the caller passes no colors. The same object drives the text color, cursor
    // color, decoration and border, so everything follows the enabled and error states together.
    val textFieldColors = colors ?: TextFieldDefaults.outlinedTextFieldColors(
        textColor = textColor,
        cursorColor = AppTheme.colors.primary,
        focusedBorderColor = AppTheme.colors.primary,
        unfocusedBorderColor = AppTheme.colors.border,
        disabledBorderColor = AppTheme.colors.disabled,
        errorBorderColor = AppTheme.colors.error
    )
    // Stacks the field above the optional error message.
    Column {
        // Overlays the field on its background. The background uses matchParentSize, so it takes
        // the field's size rather than setting its own.
        Box {
            // Background behind the text field, greyed out when disabled
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        color = if (enabled) Color.White else AppTheme.colors.disabled,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.radius_bg_default))
                    )
            )
            // The caller's modifier and the height apply to the input itself, not to the
            // surrounding Column. Without custom keyboard actions, Done clears focus and Next
            // moves focus down.
            BasicTextField(
                value = text,
                modifier = modifier.height(height),
                keyboardActions = keyboardActions ?: KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                onValueChange = { inputText: TextFieldValue ->
                    // Input longer than maxLength is ignored
                    maxLength?.let {
                        // Edits are accepted only up to maxLength, and longer input is rejected
                        // whole, not cut short. For example, with maxLength 5 and "abcde" shown,
                        // typing to "abcdef" (length 6) leaves "abcde", and pasting a 7-character
                        // string is refused entirely. A maxLength of 0 accepts only empty text.
                        // Either way, onValueChange is then called with the current text, which
                        // may be the unchanged previous value.
                        if (inputText.text.length <= it) {
                            text = inputText
                        }
                    } ?: run {
                        // With no maxLength, every edit is taken as-is before being reported.
                        text = inputText
                    }
                    onValueChange(text)
                },
                enabled = enabled,
                readOnly = readOnly,
                textStyle = textStyle.merge(TextStyle(color = textFieldColors.textColor(enabled).value)),
                cursorBrush = SolidColor(textFieldColors.cursorColor(isError).value),
                keyboardOptions = keyboardOptions,
                singleLine = singleLine,
                maxLines = maxLines,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    TextFieldDefaults.OutlinedTextFieldDecorationBox(
                        value = text.text,
                        innerTextField = innerTextField,
                        enabled = enabled,
                        singleLine = singleLine,
                        visualTransformation = visualTransformation,
                        interactionSource = interactionSource,
                        isError = isError,
                        label = if (label.isNotEmpty()) { { Text(text = label) } } else null,
                        placeholder = placeholder,
                        leadingIcon = leadingIcon,
                        trailingIcon = trailingIcon,
                        colors = textFieldColors,
                        contentPadding = contentPadding,
                        border = {
                            TextFieldDefaults.BorderBox(
                                enabled = enabled,
                                isError = isError,
                                interactionSource = interactionSource,
                                colors = textFieldColors,
                                shape = shape,
                                focusedBorderThickness = focusedBorderThickness,
                                unfocusedBorderThickness = unfocusedBorderThickness
                            )
                        }
                    )
                }
            )
        }
        // The message appears only while isError is true and the text is non-empty. It reuses the
        // caller's modifier and is drawn in the theme's error color.
        if (isError && supportingText.isNotEmpty()) {
            Text(
                text = supportingText,
                modifier = modifier,
                color = AppTheme.colors.error,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
