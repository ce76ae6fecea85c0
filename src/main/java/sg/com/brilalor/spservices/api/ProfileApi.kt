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
import sg.com.brilalor.spservices.model.account.UpdateEmailRequestModel
import sg.com.brilalor.spservices.model.user.VerifyOtpRequest
import sg.com.brilalor.spservices.model.account.UpdateNumberRequestModel
import sg.com.brilalor.spservices.model.account.UpdateNumberResponseModel
import retrofit2.Retrofit
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.api.queries.QueryConstants
import sg.com.brilalor.spservices.api.queries.QueryRequest
import sg.com.brilalor.spservices.api.queries.QueryVariableId
import sg.com.brilalor.spservices.api.queries.QueryVariableIds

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

    /** Makes [number] the user's mobile number (a user without MFA). */
    fun updatePhoneNumber(number: String): Flow<ResourceV2<UpdateNumberResponseModel>> =
        authApiService.updatePhoneNumber(UpdateNumberRequestModel(number))

    suspend fun verifyNumberChange(username: String, sessionToken: String, otp: String): ResourceV2<ResponseBody> =
        authApiService.verifyNumberChangeAsync(VerifyOtpRequest(otp, username, sessionToken)).await()

    suspend fun verifyEmail(otp: String): ResourceV2<ResponseBody> =
        authApiService.verifyEmailAsync(VerifyOtpRequest(otp)).await()

    suspend fun resendEmailVerification(): ResourceV2<ResponseBody> =
        authApiService.resendEmailVerificationAsync().await()

    /** Sends the verification of a pending e-mail change again. */
    suspend fun resendChangeEmailVerification(): ResourceV2<ResponseBody> =
        authApiService.resendChangeEmailVerificationAsync().await()

    /** Asks to change the user's ([iamId]) e-mail to [newEmail]; it stays pending until verified. */
    suspend fun changeEmail(iamId: String, newEmail: String): ResourceV2<ResponseBody> =
        authApiService.changeEmailAsync(UpdateEmailRequestModel(iamId, newEmail)).await()

    /** Withdraws the pending e-mail change. */
    suspend fun cancelChangeEmail(): ResourceV2<ResponseBody> =
        authApiService.cancelChangeEmailAsync().await()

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

    // Account sharing (the shared-resource operations of QueryConstants).

    /** A member leaves the shared premise [id] (its shared resource user). */
    fun removeFromSharedPremise(id: String) =
        authApiService.removeFromSharedPremise(QueryRequest(QueryConstants.QUERY_SHARED_PREMISE_REMOVE, QueryVariableId(id)))

    /** The owner removes the members [ids]. */
    fun removeFromSharedPremiseByOwner(ids: List<String>) =
        authApiService.removeFromSharedPremiseByOwner(QueryRequest(QueryConstants.QUERY_SHARED_PREMISE_REMOVE_BY_OWNER, QueryVariableIds(ids)))

    fun cancelSharedPremiseInvite(id: String) =
        authApiService.cancelSharedPremiseInvite(QueryRequest(QueryConstants.QUERY_SHARED_PREMISE_CANCEL_INVITE, QueryVariableId(id)))

    fun acceptInvite(id: String) =
        authApiService.acceptInvite(QueryRequest(QueryConstants.QUERY_SHARED_ACCEPT_INVITE, QueryVariableId(id)))

    fun rejectInvite(id: String) =
        authApiService.rejectInvite(QueryRequest(QueryConstants.QUERY_SHARED_REJECT_INVITE, QueryVariableId(id)))

    fun clearJarvisRenteBexCacheAsync(premiseId: String) = authApiService.clearJarvisRenteBexCacheAsync(premiseId)

    fun getReferralCode() = authApiService.getReferralCode()

    /** The invites to share a premise waiting for the user. */
    val invitesList get() = authApiService.getInvitesList(QueryRequest(QueryConstants.QUERY_SHARED_GET_INVITE_LIST))
}
