package app.form

import validation.Validator

/**
 * One field of a form, known by the id of its view: its current value and the rules the value
 * must meet. Each new value is checked at once; until the first one arrives the field counts as
 * invalid when it has rules, unless the builder asked to check the default value.
 */
class FormField<T>(
    val id: Int,
    initialValue: T?,
    val rules: List<Validator>,
    val isRequired: Boolean,
    validateNow: Boolean
) {
    var value: Any? = initialValue
        set(newValue) {
            field = newValue
            validate()
        }

    var isValid: Boolean = rules.isEmpty()
        private set

    init {
        if (validateNow) {
            validate()
        }
    }

    /**
     * Checks the current value against every rule. A field that is not required and is empty
     * is valid.
     */
    fun validate(): Boolean {
        val empty = value == null || (value as? CharSequence)?.isEmpty() == true
        isValid = if (!isRequired && empty && RequiredRule !in rules) true else rules.all { it.isValid(value) }
        return isValid
    }

    class Builder<T>(private val id: Int) {
        var defaultValue: T? = null
        var initialValue: T?
            get() = defaultValue
            set(value) {
                defaultValue = value
            }
        val validators: MutableList<Validator> = mutableListOf()
        val rules: MutableList<Validator>
            get() = validators
        private var required = false
        private var validateOnBuild = false

        /**
         * The field must be filled in even where no rule says so.
         */
        fun markRequired() {
            required = true
            if (RequiredRule !in validators) validators.add(0, RequiredRule)
        }

        /**
         * Checks the default value against the rules when the field is built, instead of
         * leaving the field invalid until its first value arrives.
         */
        fun applyRules() {
            validateOnBuild = true
        }

        fun build(): FormField<T> =
            FormField(id, defaultValue, validators.toList(), required || RequiredRule in validators, validateOnBuild)
    }
}
