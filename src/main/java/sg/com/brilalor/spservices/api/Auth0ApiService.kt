package sg.com.brilalor.spservices.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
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

/** The sign-in service's (Auth0 authentication API) endpoints that the app calls itself. */
interface Auth0ApiService {

    @Headers("No-Authentication: true")
    @POST("oauth/token")
    suspend fun login(@Body request: LoginRequest): Response<CredentialsResponse>

    @Headers("No-Authentication: true")
    @POST("oauth/token")
    suspend fun refresh(@Body request: RefreshTokenRequest): Response<CredentialsResponse>

    @Headers("No-Authentication: true")
    @POST("oauth/token")
    suspend fun challengeToken(@Body request: AuthenticatorChallengeTokenRequestModel): Response<CredentialsResponse>

    @Headers("No-Authentication: true")
    @POST("oauth/token")
    suspend fun verifyOob(@Body request: VerifyMfaAndUpdateNewNumberRequestModel): Response<CredentialsResponse>

    @Headers("No-Authentication: true")
    @POST("dbconnections/signup")
    suspend fun signUp(@Body request: SignUpRequest): Response<ResponseBody>

    @Headers("No-Authentication: true")
    @POST("dbconnections/change_password")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Response<ResponseBody>

    @POST("mfa/associate")
    suspend fun associate(
        @Header("Authorization") authorization: String,
        @Body request: MfaAssociateRequest
    ): Response<MfaAssociateResponse>

    @POST("mfa/associate")
    suspend fun enrolSms(
        @Header("Authorization") authorization: String,
        @Body request: SmsEnrolNewNumberRequestModel
    ): Response<SmsEnrolNewNumberResponseModel>

    @GET("mfa/authenticators")
    suspend fun authenticators(@Header("Authorization") authorization: String): Response<List<SmsAuthenticatorResponseModel>>

    @Headers("No-Authentication: true")
    @POST("mfa/challenge")
    suspend fun challenge(@Body request: SmsChallengeOldNumberRequestModel): Response<SmsChallengeOldNumberResponseModel>
}
