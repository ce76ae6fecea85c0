package sg.com.brilalor.spservices.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import com.auth0.android.Auth0
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.api.error.Auth0ErrorCodeDomainParser
import sg.com.brilalor.spservices.fragment.webview.BaseLoginViewModel

/** The log-in screen (LoginActivity, LoginFragment): the sign-in itself and the messages it shows. */
class LoginViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    auth0: Auth0,
    auth0Api: Auth0Api,
    errorCodeParser: Auth0ErrorCodeDomainParser
) : BaseLoginViewModel(vmInjectionWrapper, auth0, auth0Api, errorCodeParser) {

    private val mutableMessage = MutableLiveData<ContentEvent<Int>>()
    val messageEvent: LiveData<ContentEvent<Int>> = mutableMessage

    fun showMessage(@StringRes message: Int) {
        mutableMessage.value = ContentEvent(message)
    }
}
