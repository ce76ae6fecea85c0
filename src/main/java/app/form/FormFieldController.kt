package app.form

import app.executor.SharedTaskExecutor
import app.validation.FieldValidationTask

/**
 * Shows no error while the user types and re-validates invalid fields after a delay. Focus loss
 * validates at once.
 */
internal class FormFieldController: FormValidatorBase() {

    override fun setFieldValue(id: Int, value: Any?) {
        getField(id)?.let { field ->
            field.value = value

            // Reports the field as valid before checking it, so an error is hidden while the user
            // is still typing.
            listener?.fieldValidated(field.id, true)

            if (!field.isValid) {
                // Only one delayed validation is queued at a time. Any earlier one is dropped
                // before the new one is queued.
                cancelPendingValidation()

                FieldValidationTask(this, field)
                    .let { task -> object : Runnable { override fun run() { if (pendingValidation === this) { pendingValidation = null; task.run() } } } }
                    .also { pendingValidation = it }
                    .run { SharedTaskExecutor.getInstance().delegate.executeDelayed(this, validationDelayMs) }
            }

            // Reports false when there is no field list.
            listener?.formValidated(fields?.all { it.isValid } ?: false)
        }
    }

    override fun onFieldValidityChanged(id: Int, hasFocus: Boolean, lostFocus: Boolean) {
        getField(id)?.let { field ->
            if (!hasFocus && lostFocus) {
                cancelPendingValidation()

                listener?.fieldValidated(field.id, field.isValid)
            }
        }
    }

    var pendingValidation: Runnable? = null
    var validationDelayMs = 1000L
    /**
     * Drops the queued validation so it does not run, then clears it. Does nothing when
     * nothing is queued.
     */
    fun cancelPendingValidation() {
        pendingValidation?.let {
            pendingValidation = null
        }
    }
}
