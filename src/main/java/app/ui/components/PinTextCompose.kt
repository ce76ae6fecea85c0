/*
 * Draws a row of PIN boxes over one hidden-text BasicTextField, and passes each accepted edit to
 * the caller. PinView keeps the typed text in its own state, filters each edit, and splits the
 * text into one PinDigit per position. The row's measured width, and the width of an optional
 * label column, feed back into state. From these PinView works out the box size on the next
 * recomposition. Changing resetOnChange clears the text, drops focus and reports an empty string.
 */
package app.ui.components

import app.ui.components.ItemText
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import sg.com.brilalor.spservices.R
import ui.theme.LocalAppColors

/**
 * Matches only a whole string of one or more digits 0 to 9, so an empty string fails here and has
 * to be allowed separately.
 */
val DIGITS_PATTERN = "^[0-9]+\$".toRegex()

@Composable
fun PinView(
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit = EmptyStringHandler,
    length: Int,
    focused: Boolean = false,
    size: Dp = dimensionResource(R.dimen.dimen_size_h5),
    spaced: Boolean = false,
    fixedSpacing: Dp? = null,
    focusIndex: Int = -1,
    value: String = "",
    horizontalArrangement: Arrangement.Vertical = Arrangement.Bottom,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
    keyboardActions: KeyboardActions? = null,
    isError: Boolean = false,
    resetOnChange: Boolean = false,
) {
    val density = LocalDensity.current
    val focusManager = LocalFocusManager.current
    // Despite its name, holds whether the text field currently has focus, set from onFocusChanged.
    val hasValue = remember { mutableStateOf(false) }
    // Holds the PIN text typed so far, which is the single source for both the field value and
    // every box.
    val hasPinFocus = remember { mutableStateOf("") }
    val widthState = remember { mutableStateOf(0.dp) }
    val spacingState = remember { mutableStateOf(0.dp) }

    // Also runs on first composition, so the caller gets an empty string once on start and again
    // each time resetOnChange flips.
    LaunchedEffect(resetOnChange) {
        if (hasValue.value) {
            focusManager.clearFocus(force = true)
        }
        hasPinFocus.value = ""
        onValueChange("")
    }
    // Width of each digit box, derived from the measured row width unless fixed
    val spacing = remember(widthState.value, spacingState.value) {
        if (fixedSpacing == null) {
            // Worked example: row 300dp, length 4, size 8dp gives (300 - 3*8)/4 = 69dp; if spaced
            // with a 20dp label column, 69 - (20 + 8) = 41dp.
            var width = (widthState.value.value - (length - 1) * size.value) / length
            if (spaced) {
                width -= spacingState.value.value + size.value
            }
            Dp(width)
        } else {
            fixedSpacing
        }
    }
    // Error outranks focus; the primary colour needs the focused argument and either some typed
    // text or actual field focus.
    val borderColor = when {
        isError -> LocalAppColors.current.error
        focused && (readText(hasPinFocus).isNotEmpty() || hasValue.value) -> LocalAppColors.current.primary
        else -> LocalAppColors.current.unfocused
    }
    // Measures its own width in pixels and stores it as dp, which re-keys the spacing calculation.
    Row(
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                widthState.value = with(density) { coordinates.size.width.toDp() }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        BasicTextField(
            value = readText(hasPinFocus),
            onValueChange = { text ->
                // A number keyboard only accepts digits
                if (text.length <= length &&
                    !(keyboardOptions.keyboardType == KeyboardType.Number && !text.matches(DIGITS_PATTERN) && text.isNotEmpty())
                ) {
                    // Rejected edits never reach state, so the field keeps its previous text, for
                    // example "12" stays when "12a" or a fifth digit on length 4 is typed.
                    hasPinFocus.value = text
                    onValueChange(text)
                }
            },
            modifier = Modifier.onFocusChanged { hasValue.value = it.isFocused },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions ?: KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            decorationBox = {
                Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    // Draws exactly length boxes whatever the text length, leaving boxes beyond
                    // the typed text empty.
                    repeat(length) { digitIndex ->
                        if (digitIndex == focusIndex) {
                            // Only at focusIndex, a column showing the value argument goes before
                            // that box, and its measured width feeds spacingState.
                            Column(
                                modifier = Modifier
                                    .height(spacing)
                                    .padding(start = size / 2, end = size / 2)
                                    .onGloballyPositioned { coordinates ->
                                        spacingState.value = with(density) { coordinates.size.width.toDp() }
                                    },
                                verticalArrangement = horizontalArrangement,
                                horizontalAlignment = Alignment.Start
                            ) {
                                ItemText(text = value, style = MaterialTheme.typography.h6)
                            }
                        }
                        // Each box gets the shared computed size and the full text, then picks out
                        // its own character.
                        PinDigit(size = spacing, index = digitIndex, value = hasPinFocus.value, color = borderColor)
                        // Skips the gap just before the label column; with the default focusIndex
                        // of -1 every box, the last included, is followed by a gap of size.
                        if (digitIndex + 1 != focusIndex) {
                            Spacer(modifier = Modifier.width(size))
                        }
                    }
                }
            }
        )
    }
}

// Single box showing the character of [value] at [index]
@Composable
fun PinDigit(size: Dp, index: Int, value: String, color: Color) {
    // Square box of the given size with a rounded border in the passed colour over the theme
    // background.
    Column(
        modifier = Modifier
            .size(size)
            .border(
                width = dimensionResource(R.dimen.dimen_size_h1),
                color = color,
                shape = RoundedCornerShape(dimensionResource(R.dimen.radius_bg_default))
            )
            .background(color = LocalAppColors.current.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Positions at or past the text length show nothing, and letters are shown in upper case.
        val digit = if (index >= value.length) "" else value[index].toString().uppercase()
        ItemText(text = digit, style = MaterialTheme.typography.h6)
    }
}
/**
 * Reading the state's value here inside a composable subscribes the caller to recomposition when
 * the PIN text changes.
 */
fun readText(pinText: MutableState<String>): String {
    return pinText.value
}
