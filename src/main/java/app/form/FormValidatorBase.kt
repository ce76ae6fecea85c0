package app.form

/**
 * Keeps the fields and the listener; subclasses decide when a field is checked.
 */
abstract class FormValidatorBase : FormValidator {

    internal var listener: FormValidationListener? = null

    var fields: MutableList<FormField<*>>? = null
        private set

    override fun addFields(fields: Array<out FormField<*>>) {
        val list = this.fields ?: mutableListOf<FormField<*>>().also { this.fields = it }
        fields.forEach { field ->
            list.removeAll { it.id == field.id }
            list.add(field)
        }
    }

    override fun addFields(ids: IntArray) {
        val missing = ids.filter { getField(it) == null }
            .map { FormField.Builder<Any>(it).build() }
        addFields(missing.toTypedArray())
    }

    override fun setListener(listener: FormValidationListener) {
        this.listener = listener
    }

    override fun getField(id: Int): FormField<*>? = fields?.firstOrNull { it.id == id }

    /**
     * Checks [field] now and reports it and the whole form to the listener.
     */
    fun validateAndReport(field: FormField<*>) {
        listener?.fieldValidated(field.id, field.validate())
        listener?.formValidated(fields?.all { it.isValid } ?: false)
    }
}
