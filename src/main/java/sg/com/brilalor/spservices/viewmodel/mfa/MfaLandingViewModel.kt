package sg.com.brilalor.spservices.viewmodel.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.repository.AuthRepository
import app.repository.CredentialsStore
import app.viewmodel.coroutines.ViewModelDependencies
import javax.inject.Provider
import sg.com.brilalor.spservices.model.Credentials
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * The MFA landing screen (MfaLandingFragment): "proceed" asks the sign-in service for an MFA token
 * with the stored refresh token (postMfaChallengeToken); with a token the enrolment goes on
 * ([mfaToken]), without one the screen closes ([navigation]).
 */
class MfaLandingViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val authRepository: AuthRepository,
    credentialsStore: CredentialsStore
) : BaseViewModel(vmInjectionWrapper) {

    /** The signed-in user's stored tokens, read when the request is made. */
    val credentialsProvider: Provider<Credentials> = Provider { credentialsStore.getCredentials() }

    val mutableMfaToken = MutableLiveData<ContentEvent<String>>()
    val mfaToken: LiveData<ContentEvent<String>> = mutableMfaToken

    private val mutableNavigation = MutableLiveData<ConsumableEvent>()
    val navigation: LiveData<ConsumableEvent> = mutableNavigation

    /** No MFA token came back: the enrolment cannot start, so the landing closes. */
    fun reportMissingToken() {
        mutableNavigation.value = ConsumableEvent()
    }
}
