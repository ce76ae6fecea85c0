/*
 * Handles password changes for the signed-in user. submitPasswordChange sends the user currently
 * held by UserProvider and reports success as a one-shot event, or failure as text.
 * changePasswordAndLogout saves the session and logs out only when the stored e-mail plausibly
 * belongs to that same user.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.event.ConsumableEvent
import app.databinding.ViewModelFactories
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

class ChangePasswordViewModel constructor(
    vmInjectionWrapper: ViewModelDependencies,
    private val userProvider: UserProvider
) :
    BaseViewModel(vmInjectionWrapper) {

    private val _passwordChange: MutableLiveData<ConsumableEvent> = MutableLiveData()
    val passwordResetSent: LiveData<ConsumableEvent> = _passwordChange

    private val errorMutable = MutableLiveData<TextContent>()
    val errorEvent: LiveData<TextContent>
        get() = errorMutable

    fun submitPasswordChange() {
        // This reads the observed user at call time; a null user means no request is made.
        val user: User? = userProvider.observeUser().value
        user?.run {
            onIO {
                // this@run is the observed User, which is passed whole to changePassword.
                when (val result = userProvider.changePassword(this@run)) {
                    is ResourceV2.Success -> ViewModelFactories.postEvent(_passwordChange)
                    is ResourceV2.Error -> errorMutable.postValue(TextContent(result.error.message))
                }
            }
        }
    }

    /** The reset mail is out: the e-mail is kept for the log-in screen that follows. */
    fun onPasswordResetSent() = userProvider.saveSession()

    fun changePasswordAndLogout() {
        val username: String? = userProvider.email
        val userLiveData: User? = userProvider.observeUser().value
        val identicalUsernames = (userLiveData == null
                || username.isNullOrBlank()
                || username.equals(userLiveData?.email, true)
                || username.equals(userLiveData?.legacyUserId, true))
        if (identicalUsernames) {
            userProvider.saveSession()
            logout()
        }
    }
}
