package app.viewmodel.coroutines

import app.form.FormField
import app.form.RegexValidator
import app.form.RequiredRule
import validation.Validator

/**
 * Builders of the common text fields of the app's forms: each starts empty and must be filled in.
 */
object FieldValidators {

    /**
     * A required text field builder, for adding further rules before build().
     */
    fun textFieldBuilder(id: Int): FormField.Builder<CharSequence> =
        FormField.Builder<CharSequence>(id).apply {
            defaultValue = ""
            validators.add(RequiredRule)
        }

    fun textField(id: Int): FormField<CharSequence> = textFieldBuilder(id).build()

    fun requiredField(id: Int): FormField<CharSequence> = textField(id)

    /**
     * A required text field of [min] to [max] characters.
     */
    fun lengthField(id: Int, min: Int, max: Int): FormField<CharSequence> =
        textFieldBuilder(id).apply {
            validators.add(Validator { value -> value is CharSequence && value.length in min..max })
        }.build()

    fun nameField(id: Int): FormField<CharSequence> = textField(id)

    /** A required phone number: digits, with an optional leading + and spaces. */
    fun contactField(id: Int): FormField<CharSequence> =
        textFieldBuilder(id).apply { validators.add(RegexValidator("^\\s*\\+?[0-9][0-9 ]{6,}\\s*$")) }.build()

    /** A required e-mail address. */
    fun emailField(id: Int): FormField<CharSequence> =
        textFieldBuilder(id).apply { validators.add(RegexValidator("^\\s*[^@\\s]+@[^@\\s]+\\.[^@\\s]+\\s*$")) }.build()
}
