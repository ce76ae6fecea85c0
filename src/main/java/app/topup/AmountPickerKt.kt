/*
 * Renders a top-up amount chooser: three fixed-amount items in one row, above a numeric text field
 * for any other amount. The field's text lives in local remembered state. Each item click and each
 * accepted keystroke writes that state and then reports it through onTextChange. The selected
 * preset comes only from the amount parameter and goes out through onAmountChange. Clicking a
 * preset reports it, fills the field with its number and clears focus, while focusing the field
 * reports TopupAmount.CUSTOM.
 */
package app.topup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import topup.TopupAmount
import app.ui.components.DecoratedTextField
import sg.com.brilalor.spservices.R

@Composable
internal fun AmountPicker(
    amount: TopupAmount?,
    minValue: Int,
    maxValue: Int,
    onAmountChange: (TopupAmount) -> Unit = {},
    onTextChange: (TextFieldValue) -> Unit = {}
) {

    // Remembered, so the pattern is built once and not on every recomposition. It requires at
    // least one character and only digits, so "007" passes but "1.5" or "-3" does not.
    val inputValidator = remember { Regex("^\\d+$") } // digits only

    // This only seeds the remembered field state below. Because remember keeps its first value, a
    // later change of amount from the caller does not rewrite the field text. Any other amount,
    // such as CUSTOM, starts the field empty.
    val text = when (amount) {
        null -> ""
        TopupAmount.TEN_DOLLARS -> 10.toString()
        TopupAmount.TWENTY_DOLLARS -> 20.toString()
        TopupAmount.FIFTY_DOLLARS -> 50.toString()
        else -> ""
    }
    val textState = remember { mutableStateOf(TextFieldValue(text = text)) }
    val focusManager = LocalFocusManager.current

    // Recomputed on every recomposition, so the error flag follows each edit. Empty text parses to
    // null and counts as out of range, so an empty field is flagged as an error.
    val isNumberInRange = textState.getText().text.isNumberInRange(minValue, maxValue)
    val labelText = stringResource(R.string.other_amount)
    val errorMessageText = stringResource(R.string.input_validation_en)

    Column {
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.horizontal_margin_medium))
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The three refs form a horizontal chain from parent start to parent end. With
            // fillToConstraints, each item takes the width left between its neighbours.
            val (ten, twenty, fifty) = createRefs()

            // Inserts 10 into the topup_amount format string; the 20 and 50 labels are built the
            // same way.
            val tenPickerText = String.format(stringResource(R.string.topup_amount), 10)
            // The click reports the preset before clearing focus, so the field never gains focus
            // here and CUSTOM is not reported. The field text is replaced with the preset number
            // and passed to onTextChange.
            SelectableItem(
                text = tenPickerText,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.space))
                    .constrainAs(ten) {
                        start.linkTo(parent.start)
                        end.linkTo(twenty.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                selected = amount == TopupAmount.TEN_DOLLARS,
                onClick = {
                    onAmountChange(TopupAmount.TEN_DOLLARS)
                    textState.setText(TextFieldValue(text = 10.toString()))
                    onTextChange(textState.getText())
                    focusManager.clearFocus()
                }
            )

            val twentyPickerText = String.format(stringResource(R.string.topup_amount), 20)
            SelectableItem(
                text = twentyPickerText,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.space))
                    .constrainAs(twenty) {
                        start.linkTo(ten.end)
                        end.linkTo(fifty.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                selected = amount == TopupAmount.TWENTY_DOLLARS,
                onClick = {
                    onAmountChange(TopupAmount.TWENTY_DOLLARS)
                    textState.setText(TextFieldValue(text = 20.toString()))
                    onTextChange(textState.getText())
                    focusManager.clearFocus()
                }
            )

            val fiftyPickerText = String.format(stringResource(R.string.topup_amount), 50)
            SelectableItem(
                text = fiftyPickerText,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.space))
                    .constrainAs(fifty) {
                        start.linkTo(twenty.end)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                selected = amount == TopupAmount.FIFTY_DOLLARS,
                onClick = {
                    onAmountChange(TopupAmount.FIFTY_DOLLARS)
                    textState.setText(TextFieldValue(text = 50.toString()))
                    onTextChange(textState.getText())
                    focusManager.clearFocus()
                }
            )
        }

        DecoratedTextField(
            value = textState.getText(),
            label = labelText,
            leadingIcon = { Text(text = "$") },
            isError = !isNumberInRange,
            supportingText = errorMessageText,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            maxLength = 3,
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin),
                    vertical = dimensionResource(id = R.dimen.space)
                )
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Fires on each gain of focus, so tapping the field switches the selection
                        // to CUSTOM even while the text still holds a preset number.
                        onAmountChange(TopupAmount.CUSTOM)
                    }
                },
            onValueChange = {
                if (it.text.isEmpty()) {
                    // Empty text skips the validator, so the user can clear the field entirely.
                    textState.setText(it)
                    onTextChange(textState.getText())
                } else {
                    // Edits that fail the pattern, such as "12a", are dropped without touching
                    // state. The field keeps its previous text and onTextChange is not called.
                    if (inputValidator.matches(it.text)) {
                        textState.setText(it)
                        onTextChange(textState.getText())
                    }
                }
            }
        )
    }
}

private fun MutableState<TextFieldValue>.setText(text: TextFieldValue) {
    this.value = text
}

private fun MutableState<TextFieldValue>.getText(): TextFieldValue {
    return this.value
}

/**
 * Parses with toIntOrNull, so text that is non-numeric or too large for Int yields false. Both
 * bounds are inclusive: with 10 and 100, "20" and "100" give true and "5" gives false. If min is
 * greater than max, every input gives false.
 */
fun String.isNumberInRange(
    min: Int,
    max: Int
): Boolean {
    return this.toIntOrNull()?.let { it in min..max } ?: false
}
