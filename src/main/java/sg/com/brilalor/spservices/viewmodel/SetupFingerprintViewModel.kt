package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.event.ConsumableEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RequiredRule
import app.repository.AuthRepository
import app.viewmodel.coroutines.ViewModelDependencies
import com.auth0.android.Auth0
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.api.error.Auth0ErrorCodeDomainParser
import sg.com.brilalor.spservices.fragment.webview.BaseLoginViewModel
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * Fingerprint sign-in set-up (SetupFingerprintFragment): the signed-in user's e-mail and the
 * password typed again are checked with the sign-in service; on success the fingerprint prompt
 * follows and, once it passes, the fragment keeps them in [userProvider] for the fingerprint
 * sign-in.
 */
class SetupFingerprintViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    auth0: Auth0,
    auth0Api: Auth0Api,
    errorCodeParser: Auth0ErrorCodeDomainParser,
    val userProvider: UserProvider,
    val authRepository: AuthRepository
) : BaseLoginViewModel(vmInjectionWrapper, formValidator, auth0, auth0Api, errorCodeParser) {

    private val emailField = FormField.Builder<CharSequence>(R.id.editTextUsername).apply {
        defaultValue = ""
        validators.add(RequiredRule)
    }.build()

    private val passwordField = FormField.Builder<CharSequence>(R.id.editTextPassword).apply {
        defaultValue = ""
        validators.add(RequiredRule)
    }.build()

    init {
        initFormValidation(arrayOf<FormField<*>>(emailField, passwordField))
    }

    val userData: LiveData<User> = userProvider.observeUser()

    /** Whether this device can read a fingerprint; set by the fragment. */
    var initialized = false

    /** The password is checked through Auth0LoginHelper (the sign-in service's own users). */
    val newLoginEvent = MutableLiveData<ConsumableEvent>()

    /** The password checked: the fingerprint prompt opens. */
    val fingerprintPromptEvent = MutableLiveData<ConsumableEvent>()

    private val mutableMessage = MutableLiveData<TextContent>()
    val messageEvent: LiveData<TextContent> = mutableMessage

    /** The typed e-mail and password, as the form holds them. */
    private fun readFields() {
        username = emailField.value?.toString().orEmpty()
        password = passwordField.value?.toString().orEmpty()
    }

    /** Each edit of a field keeps the typed e-mail and password for the sign-in request. */
    override fun fieldValidated(fieldId: Int, isValid: Boolean) {
        super.fieldValidated(fieldId, isValid)
        readFields()
    }

    /** The sign-in service refused the password: the screen says why. */
    override fun showError(error: ResourceError) {
        mutableMessage.postValue(TextContent(error.message))
    }

    /** Checks the e-mail and password with the sign-in service. */
    suspend fun verifyLogin() {
        val result = authRepository.login(username, password)
        withContext(vmInjectionWrapper.coroutineContext.main) {
            when (result) {
                is ResourceV2.Success -> if (initialized) fingerprintPromptEvent.value = ConsumableEvent()
                is ResourceV2.Error -> if (!handleError(result.error)) showError(result.error)
                else -> Unit
            }
        }
    }
}
