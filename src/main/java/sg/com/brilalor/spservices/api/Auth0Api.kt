package sg.com.brilalor.spservices.api

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.request.LoginRequest
import sg.com.brilalor.spservices.api.request.RefreshTokenRequest
import sg.com.brilalor.spservices.api.request.ResetPasswordRequest
import sg.com.brilalor.spservices.api.request.SignUpRequest
import sg.com.brilalor.spservices.api.request.auth0.MfaAssociateRequest
import sg.com.brilalor.spservices.api.response.CredentialsResponse
import sg.com.brilalor.spservices.api.response.auth0.MfaAssociateResponse
import sg.com.brilalor.spservices.model.account.AuthenticatorChallengeTokenRequestModel
import sg.com.brilalor.spservices.model.account.SmsAuthenticatorResponseModel
import sg.com.brilalor.spservices.model.account.SmsChallengeOldNumberRequestModel
import sg.com.brilalor.spservices.model.account.SmsChallengeOldNumberResponseModel
import sg.com.brilalor.spservices.model.account.SmsEnrolNewNumberRequestModel
import sg.com.brilalor.spservices.model.account.SmsEnrolNewNumberResponseModel
import sg.com.brilalor.spservices.model.account.VerifyMfaAndUpdateNewNumberRequestModel
import sg.com.brilalor.spservices.model.api.APIErrorCodeDomain
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The sign-in service's calls that go past Auth0's SDK: password and refresh grants, the MFA token
 * (an mfa_required answer carries it), sign-up, password reset and the SMS authenticator calls.
 * Error bodies are read as Auth0's {error, error_description}; MFA answers keep their mfa_token.
 */
class Auth0Api(
    retrofit: Retrofit,
    private val errorConverter: ErrorConverter,
    val authenticationClientId: String,
    val authenticationAudience: String
) {
    private val service: Auth0ApiService = retrofit.create(Auth0ApiService::class.java)

    suspend fun login(username: String, password: String, scope: String = LoginRequest.SCOPE): ResourceV2<CredentialsResponse> =
        call(MFA) { service.login(LoginRequest(authenticationClientId, authenticationAudience, username, password, scope)) }

    suspend fun refreshCredentials(refreshToken: String, scope: String = LoginRequest.SCOPE): ResourceV2<CredentialsResponse> =
        call(AUTH0) { service.refresh(RefreshTokenRequest(authenticationClientId, refreshToken, scope)) }

    /** Asks for new tokens with force_mfa: the service answers mfa_required with the MFA token. */
    suspend fun postMfaChallengeToken(refreshToken: String?): ResourceV2<CredentialsResponse> =
        call(MFA) {
            service.challengeToken(
                AuthenticatorChallengeTokenRequestModel(clientId = authenticationClientId, refreshToken = refreshToken, forceMfa = true)
            )
        }

    /** Checks the SMS code ([bindingCode]) of the challenge [oobCode] and signs in with it. */
    suspend fun verifySmsOtp(mfaToken: String, oobCode: String, bindingCode: String): ResourceV2<CredentialsResponse> =
        call(AUTH0) {
            service.verifyOob(
                VerifyMfaAndUpdateNewNumberRequestModel(mfaToken = mfaToken, oobCode = oobCode, bindingCode = bindingCode, clientId = authenticationClientId)
            )
        }

    suspend fun signUp(request: SignUpRequest): ResourceV2<ResponseBody> = call(AUTH0) { service.signUp(request) }

    fun signUpRequest(email: String, password: String, metadata: SignUpRequest.UserMetadata) =
        SignUpRequest(authenticationClientId, email, password, metadata)

    suspend fun resetPassword(email: String): ResourceV2<ResponseBody> =
        call(AUTH0) { service.resetPassword(ResetPasswordRequest(authenticationClientId, email)) }

    suspend fun associate(mfaToken: String, phoneNumber: String): ResourceV2<MfaAssociateResponse> =
        call(AUTH0) { service.associate(bearer(mfaToken), MfaAssociateRequest(phoneNumber)) }

    /** [authorization] is the whole header value ("Bearer <token>"). */
    suspend fun enrolSmsMfa(authorization: String, phoneNumber: String): ResourceV2<SmsEnrolNewNumberResponseModel> =
        call(AUTH0) { service.enrolSms(authorization, SmsEnrolNewNumberRequestModel(phoneNumber = phoneNumber)) }

    suspend fun getAuthenticators(token: String): ResourceV2<List<SmsAuthenticatorResponseModel>> =
        call(AUTH0) { service.authenticators(bearer(token)) }

    suspend fun challengeSms(mfaToken: String, authenticatorId: String): ResourceV2<SmsChallengeOldNumberResponseModel> =
        call(AUTH0) {
            service.challenge(SmsChallengeOldNumberRequestModel(clientId = authenticationClientId, mfaToken = mfaToken, authenticatorId = authenticatorId))
        }

    private fun bearer(token: String) = if (token.startsWith("Bearer ")) token else "Bearer $token"

    private suspend fun <T> call(domain: APIErrorCodeDomain, request: suspend () -> Response<T>): ResourceV2<T> {
        val response = try {
            request()
        } catch (e: Exception) {
            return ResourceV2.Error(errorConverter.parseApiException(null, e))
        }
        if (response.isSuccessful) return ResourceV2.Success(response.body())
        // The body is read once here, so that an MFA answer without an mfa_token is still read as
        // Auth0's plain error (wrong password, blocked user ...).
        val body = response.errorBody()
        val text = body?.string().orEmpty()
        val copy = Response.error<T>(text.toResponseBody(body?.contentType()), response.raw())
        val chosen = if (domain == MFA && !text.contains("\"mfa_token\"")) AUTH0 else domain
        val error: ResourceError = errorConverter.parseError(response.raw().request, copy, chosen)
        return ResourceV2.Error(error)
    }

    private companion object {
        val AUTH0 = APIErrorCodeDomain("AUTH0")
        val MFA = APIErrorCodeDomain("AUTH0_MFA")
    }
}
