/*
 * Passes edited text to the form validator as the value of the field whose id is the watched
 * view's id. Only afterTextChanged acts, and the validator is fetched from the holder on every
 * edit.
 */
package app.form

import android.text.Editable
import android.text.TextWatcher
import android.view.View

internal class FormTextWatcher(
    private val view: View,
    private val formValidatorHolder: FormValidatorHolder,
    private val trimStart: Boolean,
    private val trimEnd: Boolean
): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(editable: Editable?) {
        // Leading whitespace is trimmed before trailing whitespace, so with both flags set "  ab
        // " becomes "ab".
        editable.toString()
            .let { if (trimStart) it.trimStart() else it }
            .let { if (trimEnd) it.trimEnd() else it }
            .let { formValidatorHolder.formValidator().setFieldValue(view.id, it) }
    }
}
