package validation

/**
 * One rule a form field's value must meet.
 */
fun interface Validator {
    fun isValid(value: Any?): Boolean
}
