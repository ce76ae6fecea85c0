package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.event.ConsumableEvent
import app.form.FormValidator
import app.repository.AuthRepository
import app.viewmodel.coroutines.VerifyLoginCoroutine
import app.viewmodel.coroutines.ViewModelDependencies
import com.auth0.android.Auth0
import com.auth0.android.result.Credentials
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.api.error.Auth0ErrorCodeDomainParser
import sg.com.brilalor.spservices.fragment.webview.BaseLoginViewModel
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * Biometric sign-in set-up (SetupBiometricFragment): the signed-in user's password is checked
 * again ([verifyLogin], or through Auth0LoginHelper for the sign-in service's own users); then
 * the fingerprint dialog opens, and once it passes the fragment keeps the credentials in
 * [userProvider] for the fingerprint sign-in.
 */
class SetupBiometricViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    auth0: Auth0,
    auth0Api: Auth0Api,
    errorCodeParser: Auth0ErrorCodeDomainParser,
    val userProvider: UserProvider,
    val authRepository: AuthRepository
) : BaseLoginViewModel(vmInjectionWrapper, formValidator, auth0, auth0Api, errorCodeParser) {

    /** The e-mail and the password typed on the screen. */
    var credentials: Pair<String, String> = Pair("", "")

    /** Whether this device can read a fingerprint; set by the fragment. */
    var biometricEnabled = false

    /** The password checked. */
    val titleMutable = MutableLiveData<ConsumableEvent>()
    val title: LiveData<ConsumableEvent> = titleMutable

    /** The fingerprint dialog opens. */
    val initialFlag = MutableLiveData<ConsumableEvent>()
    val action: LiveData<ConsumableEvent> = initialFlag

    /** The password is checked through Auth0LoginHelper. */
    val loginEvent = MutableLiveData<ConsumableEvent>()
    val navigation: LiveData<ConsumableEvent> = loginEvent

    private val mutableMessage = MutableLiveData<TextContent>()
    val message: LiveData<TextContent> = mutableMessage

    fun getUser(): User? = userProvider.observeUser().value

    suspend fun verifyLogin(username: String, password: String) =
        VerifyLoginCoroutine(this, username, password).run()

    /** The sign-in service's own users: a good password is told like the direct check's. */
    override fun onAuth0LoginSuccess(credentials: Credentials) {
        titleMutable.value = ConsumableEvent()
    }

    override fun showError(error: ResourceError) {
        mutableMessage.postValue(TextContent(error.message))
    }
}
