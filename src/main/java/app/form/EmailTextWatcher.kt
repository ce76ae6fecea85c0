package app.form

import android.text.TextWatcher
import android.view.View

/**
 * The text watcher the form screens put on their fields: each edit goes, as typed (passwords
 * and codes keep their spaces), to the form validator of [formValidatorHolder] under the
 * field's view id.
 */
class EmailTextWatcher(view: View, formValidatorHolder: FormValidatorHolder) :
    TextWatcher by FormTextWatcher(view, formValidatorHolder, false, false)
