/*
 * Builds the log-in form's two fields, registers both with the inherited form validation when the
 * view model is created, and exposes string-resource messages for the screen to show, each wrapped
 * in a ContentEvent.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RegexValidator
import app.form.RequiredRule
import app.viewmodel.coroutines.ViewModelDependencies
import com.auth0.android.Auth0
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.api.error.Auth0ErrorCodeDomainParser
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.webview.BaseLoginViewModel

/** The log-in screen (LoginActivity, LoginFragment): the sign-in itself and the messages it shows. */
class LoginViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    auth0: Auth0,
    auth0Api: Auth0Api,
    errorCodeParser: Auth0ErrorCodeDomainParser
) : BaseLoginViewModel(vmInjectionWrapper, formValidator, auth0, auth0Api, errorCodeParser) {

    /** The e-mail: required, one @ with text on both sides and a dot after it. */
    val emailField = FormField.Builder<CharSequence>(R.id.editTextUsername).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        validators.add(RegexValidator("^\\s*[^@\\s]+@[^@\\s]+\\.[^@\\s]+\\s*$"))
    }.build()

    val passwordField = FormField.Builder<CharSequence>(R.id.editTextPassword).apply {
        defaultValue = ""
        validators.add(RequiredRule)
    }.build()

    init {
        // Property initializers and init blocks run in declaration order, so this block must stay
        // below both fields or it would receive nulls.
        initFormValidation(arrayOf<FormField<*>>(emailField, passwordField))
    }

    private val mutableMessage = MutableLiveData<ContentEvent<Int>>()
    val messageEvent: LiveData<ContentEvent<Int>> = mutableMessage

    fun showMessage(@StringRes message: Int) {
        // setValue must be called on the main thread.
        mutableMessage.value = ContentEvent(message)
    }
}
