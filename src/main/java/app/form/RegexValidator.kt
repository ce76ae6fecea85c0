package app.form

import validation.Validator

/**
 * The whole text must match [pattern]; a value that is not text fails.
 */
class RegexValidator(pattern: String) : Validator {
    private val regex = Regex(pattern)

    override fun isValid(value: Any?): Boolean = value is CharSequence && regex.matches(value)
}
