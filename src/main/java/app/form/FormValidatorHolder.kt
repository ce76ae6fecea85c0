/*
 * Gives access to the form validator that text watchers update.
 */
package app.form

interface FormValidatorHolder {
    fun formValidator(): FormValidator
}
