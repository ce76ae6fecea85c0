/*
 * Shows a labelled phone-number input with a fixed +65 prefix, and keeps its own copy of the text
 * and a validity flag. Each edit updates the copy, checks the number against the mobile pattern,
 * then passes the new value to onValueChange. The caller therefore sees every keystroke, valid or
 * not. A failed check only turns on the field's error state.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.util.matchesRegex
import sg.com.brilalor.spservices.R

@Composable
fun phoneNumberField(
    modifier: Modifier,
    value: TextFieldValue = TextFieldValue(),
    onValueChange: (TextFieldValue) -> Unit = PhoneNumberFieldNoOp,
) {
    // Starts true so an untouched field shows no error; it is recomputed only on an edit.
    var isValid by remember { mutableStateOf(true) }
    // Keyed on value, so when the caller passes a different value the local copy is reset to it
    // and local edits are dropped.
    var textFieldValue by remember(value) { mutableStateOf(value) }

    Column(
        modifier = modifier
    ) {
        ItemText(
            text = stringResource(id = 2131891194),
            style = MaterialTheme.typography.h6
        )
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.space))
        ) {
            val textFieldState = textFieldValue
            val keyboardState = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            )
            val placeHolderText = stringResource(id = R.string.phone)
            val isError = !isValid
            // Passed to DecoratedTextField; eight matches the digit count the pattern requires.
            val maxLength = 8
            // For example "91234567" is valid, while "81234" (too short) or "71234567" (wrong
            // first digit) sets isValid to false.
            val onValueChangeLambda: (TextFieldValue) -> Unit = { text ->
                textFieldValue = text
                // Mobile numbers: 8 digits starting with 8 or 9
                isValid = text.text.matchesRegex("^([89])([0-9]){7}$")
                onValueChange.invoke(text)
            }
            DecoratedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = textFieldState,
                leadingIcon = {
                    ItemText(text = "+65")
                },
                isError = isError,
                label = placeHolderText,
                keyboardOptions = keyboardState,
                maxLength = maxLength,
                onValueChange = onValueChangeLambda,
            )
        }
    }
}
