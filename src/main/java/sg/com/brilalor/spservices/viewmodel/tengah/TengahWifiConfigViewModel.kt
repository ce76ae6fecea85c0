/*
 * Validates the Wi-Fi network name and password typed for the unit. Both fields start empty, must
 * be filled and must pass their own validator, and init registers them together with the form
 * validation. The getters hand back the typed values trimmed.
 */
package sg.com.brilalor.spservices.viewmodel.tengah

import app.form.FormField
import app.form.FormValidator
import app.form.PasswordValidator
import app.form.RequiredRule
import app.form.SsidValidator
import app.repository.UserAccessHelper
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.R

class TengahWifiConfigViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    private val userAccessHelper: UserAccessHelper
) : FormValidationViewModel(vmInjectionWrapper, formValidator) {

    val ssidField = FormField.Builder<CharSequence>(R.id.editTextSsid).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        validators.add(SsidValidator)
    }.build()

    val passwordField = FormField.Builder<CharSequence>(R.id.editTextPassword).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        validators.add(PasswordValidator)
    }.build()

    init {
        initFormValidation(
            arrayOf<FormField<*>>(ssidField,
            passwordField)
        )
    }

    fun getSsid(): CharSequence {
        // Trims every character up to and including a space at both ends, so tabs and line breaks
        // go as well as spaces; getPassword does the same.
        return ssidField.value.toString().trim { it <= ' ' }
    }

    fun getPassword(): CharSequence {
        return passwordField.value.toString().trim { it <= ' ' }
    }

}
