package app.repository

import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.api.response.CredentialsResponse
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.account.SmsAuthenticatorResponseModel
import sg.com.brilalor.spservices.model.account.SmsEnrolNewNumberResponseModel
import sg.com.brilalor.spservices.model.getUserFromIdToken
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The sign-in service's calls that the account screens make (password check, MFA authenticators,
 * enrolling a new SMS number, the MFA challenge token, sign-up), over [auth0Api], with the signed-in
 * user's tokens from [credentialsStore]. Callers run these on [dispatchers]' IO dispatcher.
 */
class AuthRepository(
    val auth0Api: Auth0Api,
    private val credentialsStore: CredentialsStore,
    val dispatchers: CoroutineContext
) : BaseRepository() {

    /** Checks [username] and [password] with the password-realm grant. */
    suspend fun login(username: String, password: String): ResourceV2<CredentialsResponse> =
        auth0Api.login(username, password)

    /** The MFA authenticators of the signed-in user. */
    suspend fun getSmsAuthenticatorRecords(): ResourceV2<List<SmsAuthenticatorResponseModel>> =
        auth0Api.getAuthenticators(credentialsStore.getCredentials().accessToken)

    /** Enrols [phoneNumber] as the SMS authenticator; [authorization] is the whole header value. */
    suspend fun enrolSmsMfaCoroutine(authorization: String, phoneNumber: String): ResourceV2<SmsEnrolNewNumberResponseModel> =
        auth0Api.enrolSmsMfa(authorization, phoneNumber)

    /** Asks for new tokens with MFA forced: the answer is an mfa_required error carrying the MFA token. */
    suspend fun postMfaChallengeToken(refreshToken: String?): ResourceV2<CredentialsResponse> =
        auth0Api.postMfaChallengeToken(refreshToken)

    /** Whether the signed-in user is the sign-in service's own, not one migrated from e-services. */
    fun isAuth0User(): Boolean {
        val credentials = credentialsStore.getStoredCredentials() ?: return false
        val user = try {
            credentials.getUserFromIdToken()
        } catch (e: Exception) {
            return false
        }
        return user.userOrigin != User.ORIGIN_ESERVICE
    }
}
