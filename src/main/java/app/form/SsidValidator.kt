package app.form

import validation.Validator

/**
 * A Wi-Fi network name: 1 to 32 bytes in UTF-8.
 */
object SsidValidator : Validator {
    override fun isValid(value: Any?): Boolean =
        value is CharSequence && value.toString().toByteArray(Charsets.UTF_8).size in 1..32
}
