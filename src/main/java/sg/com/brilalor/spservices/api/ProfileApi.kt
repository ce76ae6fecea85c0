package sg.com.brilalor.spservices.api

import sg.com.brilalor.spservices.model.UpdateDetailsRequest
import sg.com.brilalor.spservices.model.persona.PersonaListItem
import sg.com.brilalor.spservices.model.persona.PersonaSurvey
import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswer
import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswerResponse
import sg.com.brilalor.spservices.model.persona.SegmentPersona

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.response.PostLoginCallbackResponse
import sg.com.brilalor.spservices.model.UserProfile
import sg.com.brilalor.spservices.model.account.UpdateDisplayNameRequestModel
import sg.com.brilalor.spservices.model.user.VerifyOtpRequest
import retrofit2.Retrofit
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.model.resource.ResourceV2

class ProfileApi(
    retrofit: Retrofit,
    muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter,
    val authenticationClientId: String
) {
    private val publicApiService: ProfileApiService =
        muleSoftRetrofitBuilder.buildPublicEndpoint().create(ProfileApiService::class.java)
    private val authApiService: ProfileApiService =
        muleSoftRetrofitBuilder.buildAuthEndpoint().create(ProfileApiService::class.java)

    /**
     * The client config for this version of the app: "14.48.0", the version the feature toggles
     * compare with too.
     */
    suspend fun getClientConfig(): ResourceV2<JsonObject> =
        publicApiService.getClientConfig("14.48.0").await()

    suspend fun getUserProfile(): ResourceV2<UserProfile> = authApiService.getUserProfileAsync().await()

    suspend fun updateDisplayName(displayName: String): ResourceV2<ResponseBody> =
        authApiService.updateDisplayNameAsync(UpdateDisplayNameRequestModel(displayName)).await()

    fun postLoginCallback(): Flow<ResourceV2<PostLoginCallbackResponse>> = authApiService.postLoginCallback()

    suspend fun verifyNumberChange(username: String, sessionToken: String, otp: String): ResourceV2<ResponseBody> =
        authApiService.verifyNumberChangeAsync(VerifyOtpRequest(otp, username, sessionToken)).await()

    suspend fun verifyEmail(otp: String): ResourceV2<ResponseBody> =
        authApiService.verifyEmailAsync(VerifyOtpRequest(otp)).await()

    suspend fun resendEmailVerification(): ResourceV2<ResponseBody> =
        authApiService.resendEmailVerificationAsync().await()

    /** Ends the user's utilities (uportal/RBAC) session at the backend. */
    suspend fun endUtilitiesSession(): ResourceV2<ResponseBody> = authApiService.endUtilitiesSessionAsync().await()

    // GreenUP persona calls (PersonaRepositoryImpl).

    suspend fun getSegments(): ResourceV2<SegmentPersona> = authApiService.getSegmentsAsync().await()

    fun getSegmentsFlow(): Flow<ResourceV2<SegmentPersona>> = authApiService.getSegmentsFlow()

    suspend fun postUpdateDetails(request: UpdateDetailsRequest): ResourceV2<ResponseBody> =
        authApiService.postUpdateDetailsAsync(request).await()

    suspend fun getPersonaStats(): ResourceV2<PersonaListItem> = authApiService.getPersonaStatsAsync().await()

    suspend fun getPersonaSurvey(surveyId: String, orgId: String): ResourceV2<PersonaSurvey> =
        authApiService.getPersonaSurveyAsync(surveyId, orgId).await()

    suspend fun postSurveyAnswer(answer: PersonaSurveyAnswer): ResourceV2<PersonaSurveyAnswerResponse> =
        authApiService.postSurveyAnswerAsync(answer).await()
}
