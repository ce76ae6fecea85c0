/*
 * Callbacks reporting one field's validity, or the whole form's, by id.
 */
package app.form

interface FormValidationListener {
    fun fieldValidated(id: Int, valid: Boolean)
    fun formValidated(valid: Boolean)
}
