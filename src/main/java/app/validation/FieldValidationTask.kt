package app.validation

import app.form.FormField
import app.form.FormValidatorBase

/**
 * A queued check of one field: when it runs, the field is validated and the result reported.
 */
class FieldValidationTask(
    private val validator: FormValidatorBase,
    private val field: FormField<*>
) : Runnable {
    override fun run() {
        validator.validateAndReport(field)
    }
}
