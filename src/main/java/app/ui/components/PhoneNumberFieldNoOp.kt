/*
 * Do-nothing default for phoneNumberField's onValueChange callback.
 */
package app.ui.components

import androidx.compose.ui.text.input.TextFieldValue

internal object PhoneNumberFieldNoOp: (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {}
}
