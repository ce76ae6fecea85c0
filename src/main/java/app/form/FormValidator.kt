package app.form

/**
 * Holds the fields of a form, takes their values and focus changes from the screen and reports
 * each field's and the whole form's validity to its listener.
 */
interface FormValidator {

    /**
     * Adds the fields the view model defines, with their rules.
     */
    fun addFields(fields: Array<out FormField<*>>)

    /**
     * Adds the fields the screen shows, by view id; an id with no definition becomes a field
     * without rules.
     */
    fun addFields(ids: IntArray)

    fun setListener(listener: FormValidationListener)

    fun getField(id: Int): FormField<*>?

    fun setFieldValue(id: Int, value: Any?)

    /**
     * A focus change of a field's view; [lostFocus] says the change took focus away from a
     * field the user can see.
     */
    fun onFieldValidityChanged(id: Int, hasFocus: Boolean, lostFocus: Boolean)

    fun validate(id: Int, value: Any?) = setFieldValue(id, value)

    fun onValueChanged(id: Int, value: Any?) = setFieldValue(id, value)

    fun onFieldChanged(id: Int, value: Any?) = setFieldValue(id, value)

    fun onFocusChanged(id: Int, hasFocus: Boolean, visible: Boolean) = onFieldValidityChanged(id, hasFocus, visible)

    fun onFieldFocusChanged(id: Int, hasFocus: Boolean, visible: Boolean) = onFieldValidityChanged(id, hasFocus, visible)

    fun validateField(id: Int, hasFocus: Boolean, visible: Boolean) = onFieldValidityChanged(id, hasFocus, visible)

    companion object {
        /**
         * The validator the app's forms use: no error while typing, invalid fields re-checked
         * after a pause, a field checked at once when it loses focus.
         */
        @JvmStatic
        fun create(): FormValidator = FormFieldController()
    }
}
