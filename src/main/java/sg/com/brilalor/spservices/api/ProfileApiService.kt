package sg.com.brilalor.spservices.api

import retrofit2.http.Path
import sg.com.brilalor.spservices.model.UpdateDetailsRequest
import sg.com.brilalor.spservices.model.persona.PersonaListItem
import sg.com.brilalor.spservices.model.persona.PersonaSurvey
import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswer
import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswerResponse
import sg.com.brilalor.spservices.model.persona.SegmentPersona

import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.response.PostLoginCallbackResponse
import sg.com.brilalor.spservices.model.UserProfile
import sg.com.brilalor.spservices.model.account.UpdateDisplayNameRequestModel
import sg.com.brilalor.spservices.model.account.UpdateEmailRequestModel
import sg.com.brilalor.spservices.model.user.VerifyOtpRequest
import sg.com.brilalor.spservices.model.account.UpdateNumberRequestModel
import sg.com.brilalor.spservices.model.account.UpdateNumberResponseModel
import retrofit2.http.Headers
import retrofit2.http.Query
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.api.queries.QueryRequest
import sg.com.brilalor.spservices.api.queries.QueryResponseInviteCancel
import sg.com.brilalor.spservices.api.queries.QueryResponseRemoveSharedPremise
import sg.com.brilalor.spservices.api.queries.QueryResponseRemoveSharedPremiseByOwner
import sg.com.brilalor.spservices.model.ReferralCode
import sg.com.brilalor.spservices.model.share.ShareAcceptInvite
import sg.com.brilalor.spservices.model.share.ShareRejectInvite

interface ProfileApiService {

    /**
     * The client config is read before anyone signs in.
     */
    @Headers("No-Authentication: true")
    @GET(ProfileApiPath.CLIENT_CONFIG)
    fun getClientConfig(@Query("app_version") appVersion: String): Deferred<ResourceV2<JsonObject>>

    @GET(ProfileApiPath.ME)
    fun getUserProfileAsync(): Deferred<ResourceV2<UserProfile>>

    @PUT(ProfileApiPath.DISPLAY_NAME)
    fun updateDisplayNameAsync(@Body request: UpdateDisplayNameRequestModel): Deferred<ResourceV2<ResponseBody>>

    @POST(ProfileApiPath.LOGIN_CALLBACK)
    fun postLoginCallback(): Flow<ResourceV2<PostLoginCallbackResponse>>

    @PUT(ProfileApiPath.NUMBER)
    fun updatePhoneNumber(@Body request: UpdateNumberRequestModel): Flow<ResourceV2<UpdateNumberResponseModel>>

    @POST(ProfileApiPath.NUMBER_VERIFY)
    fun verifyNumberChangeAsync(@Body request: VerifyOtpRequest): Deferred<ResourceV2<ResponseBody>>

    @POST(ProfileApiPath.EMAIL_VERIFY)
    fun verifyEmailAsync(@Body request: VerifyOtpRequest): Deferred<ResourceV2<ResponseBody>>

    @POST(ProfileApiPath.EMAIL_RESEND)
    fun resendEmailVerificationAsync(): Deferred<ResourceV2<ResponseBody>>

    @POST(ProfileApiPath.EMAIL_CHANGE_RESEND)
    fun resendChangeEmailVerificationAsync(): Deferred<ResourceV2<ResponseBody>>

    @POST(ProfileApiPath.EMAIL_CHANGE)
    fun changeEmailAsync(@Body request: UpdateEmailRequestModel): Deferred<ResourceV2<ResponseBody>>

    @DELETE(ProfileApiPath.EMAIL_CHANGE)
    fun cancelChangeEmailAsync(): Deferred<ResourceV2<ResponseBody>>

    @DELETE(ProfileApiPath.UTILITIES_SESSION)
    fun endUtilitiesSessionAsync(): Deferred<ResourceV2<ResponseBody>>

    @GET(ProfileApiPath.SEGMENTS)
    fun getSegmentsAsync(): Deferred<ResourceV2<SegmentPersona>>

    @GET(ProfileApiPath.SEGMENTS)
    fun getSegmentsFlow(): Flow<ResourceV2<SegmentPersona>>

    @PUT(ProfileApiPath.DETAILS)
    fun postUpdateDetailsAsync(@Body request: UpdateDetailsRequest): Deferred<ResourceV2<ResponseBody>>

    @GET(ProfileApiPath.PERSONAS)
    fun getPersonaStatsAsync(): Deferred<ResourceV2<PersonaListItem>>

    @GET(ProfileApiPath.PERSONA_SURVEY)
    fun getPersonaSurveyAsync(
        @Path("survey_id") surveyId: String,
        @Query("org_id") orgId: String
    ): Deferred<ResourceV2<PersonaSurvey>>

    @POST(ProfileApiPath.PERSONA_SURVEY_ANSWERS)
    fun postSurveyAnswerAsync(@Body answer: PersonaSurveyAnswer): Deferred<ResourceV2<PersonaSurveyAnswerResponse>>

    @POST(ProfileApiPath.SHARED_GRAPHQL)
    fun removeFromSharedPremise(@Body request: QueryRequest): ResponseObservable<QueryResponseRemoveSharedPremise>

    @POST(ProfileApiPath.SHARED_GRAPHQL)
    fun removeFromSharedPremiseByOwner(@Body request: QueryRequest): Flow<ResourceV2<QueryResponseRemoveSharedPremiseByOwner>>

    @POST(ProfileApiPath.SHARED_GRAPHQL)
    fun cancelSharedPremiseInvite(@Body request: QueryRequest): ResponseObservable<QueryResponseInviteCancel>

    @POST(ProfileApiPath.SHARED_GRAPHQL)
    fun acceptInvite(@Body request: QueryRequest): ResponseObservable<ShareAcceptInvite>

    @POST(ProfileApiPath.SHARED_GRAPHQL)
    fun rejectInvite(@Body request: QueryRequest): ResponseObservable<ShareRejectInvite>

    @DELETE(ProfileApiPath.RENTEBEX_CACHE)
    fun clearJarvisRenteBexCacheAsync(@Path("premise_id") premiseId: String): ResponseObservable<ResponseBody>

    @GET(ProfileApiPath.REFERRAL_CODE)
    fun getReferralCode(): Flow<ResourceV2<ReferralCode>>

    @POST(ProfileApiPath.SHARED_GRAPHQL)
    fun getInvitesList(@Body request: QueryRequest): ResponseObservable<sg.com.brilalor.spservices.model.share.ShareInvites>
}
