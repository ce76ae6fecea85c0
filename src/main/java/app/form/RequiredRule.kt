package app.form

import validation.Validator

/**
 * The field must have a value: text that is not blank, or any other non-null value.
 */
object RequiredRule : Validator {
    override fun isValid(value: Any?): Boolean = when (value) {
        null -> false
        is CharSequence -> value.isNotBlank()
        else -> true
    }
}
