package app.form

import validation.Validator

/**
 * A WPA/WPA2 Wi-Fi passphrase: 8 to 63 characters.
 */
object PasswordValidator : Validator {
    override fun isValid(value: Any?): Boolean = value is CharSequence && value.length in 8..63
}
