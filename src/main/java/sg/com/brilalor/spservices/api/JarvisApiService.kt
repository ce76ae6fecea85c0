package sg.com.brilalor.spservices.api

import sg.com.brilalor.spservices.model.ShareAddMember
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import sg.com.brilalor.spservices.api.response.StatusResponse
import sg.com.brilalor.spservices.model.MemberAccessRequest
import sg.com.brilalor.spservices.model.charts.HistoryChartResponseModel
import sg.com.brilalor.spservices.model.charts.SmartMeterChartRequestModel
import sg.com.brilalor.spservices.model.charts.SmartMeterChartResponseModel
import sg.com.brilalor.spservices.model.ev.FlexigoSignTokenRequest
import sg.com.brilalor.spservices.model.ev.FlexigoSignedTokenResponse
import sg.com.brilalor.spservices.model.incidentreport.IncidentReportRequestModel
import sg.com.brilalor.spservices.model.incidentreport.IncidentReportResponseModel
import sg.com.brilalor.spservices.model.oem.OemSignUpRequestModel
import sg.com.brilalor.spservices.model.TurnOnDatesResponseModel
import sg.com.brilalor.spservices.model.oem.OemSignUpResponseModel
import sg.com.brilalor.spservices.model.pledge.PledgeCycleStatus
import sg.com.brilalor.spservices.model.pledge.PledgeEligibility
import sg.com.brilalor.spservices.model.pledge.PledgeExitMessage
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.api.request.LinkUtilityRequestV2
import sg.com.brilalor.spservices.model.UtilitiesAccountResponseModel

interface JarvisApiService {

    @GET(JarvisApiPath.HISTORY_CHART)
    fun getHistoryChart(@Path("premise_id") premiseId: String): Flow<ResourceV2<HistoryChartResponseModel>>

    @POST(JarvisApiPath.AMI_CHARTS)
    fun getAmiCharts(@Body request: SmartMeterChartRequestModel): Flow<ResourceV2<SmartMeterChartResponseModel>>

    @POST(JarvisApiPath.PPMS_CHARTS)
    fun getPPMSChart(@Body request: SmartMeterChartRequestModel): Flow<ResourceV2<SmartMeterChartResponseModel>>

    @GET(JarvisApiPath.PLEDGE_CYCLE_STATUS)
    fun getPledgeCycleStatus(@Path("premise_id") premiseId: String): Flow<ResourceV2<PledgeCycleStatus>>

    @GET(JarvisApiPath.PLEDGE_ELIGIBILITY)
    fun retrievePledgeEligibilityDetails(): Flow<ResourceV2<PledgeEligibility>>

    @POST(JarvisApiPath.PLEDGE_EXIT)
    fun exitPledgeChallenge(): Flow<ResourceV2<PledgeExitMessage>>

    @POST(JarvisApiPath.PLEDGE_JOIN)
    fun joinPledgeChallenge(): Flow<ResourceV2<PledgeEligibility>>

    @POST(JarvisApiPath.FLEXIGO_SIGNED_TOKEN)
    fun getFlexigoSignedToken(
        @Query("alg") algorithm: String,
        @Query("typ") type: String,
        @Body request: FlexigoSignTokenRequest
    ): Flow<ResourceV2<FlexigoSignedTokenResponse>>

    /** Flexigo's public pages ask for a token before anyone signs in. */
    @Headers("No-Authentication: true")
    @POST(JarvisApiPath.FLEXIGO_SIGNED_TOKEN_PUBLIC)
    fun getFlexigoSignedTokenPublic(
        @Query("alg") algorithm: String,
        @Query("typ") type: String,
        @Body request: FlexigoSignTokenRequest
    ): Flow<ResourceV2<FlexigoSignedTokenResponse>>

    @POST(JarvisApiPath.LINK_UTILITY_COMPLETE)
    fun completeLinkUtilityAsync(): Deferred<ResourceV2<ResponseBody>>

    @POST(JarvisApiPath.SWITCH_EBILL)
    fun switchEbillAsync(): Deferred<ResourceV2<ResponseBody>>

    @GET(JarvisApiPath.UTILITY_ACCOUNTS)
    fun getUtilityAccountsAsync(): Deferred<ResourceV2<UtilityAccountInfoModel>>

    @POST(JarvisApiPath.UTILITY_LINK)
    fun linkUtilityAccountAsync(@Body request: LinkUtilityRequestV2): Deferred<ResourceV2<UtilitiesAccountResponseModel>>

    @PUT(JarvisApiPath.MEMBERS_ACCESS)
    fun updateMembersAccess(@Body request: MemberAccessRequest): Flow<ResourceV2<StatusResponse>>

    @POST(JarvisApiPath.INCIDENT_REPORTS)
    fun submitIncidentReport(@Body request: IncidentReportRequestModel): ResponseObservable<IncidentReportResponseModel>

    @POST(JarvisApiPath.OEM_SIGN_UP)
    fun oemSignUp(@Body request: OemSignUpRequestModel): ResponseObservable<OemSignUpResponseModel>

    @GET(JarvisApiPath.OEM_TURN_ON_DATES)
    fun getOemTurnOnDates(@Query("premise_id") premiseId: String): ResponseObservable<TurnOnDatesResponseModel>

    @POST(JarvisApiPath.SHARED_MEMBERS)
    fun postAddMember(@Body request: ShareAddMember): ResponseObservable<ResponseBody>

    @POST(JarvisApiPath.SHARED_INVITATIONS)
    fun sendInvitation(@Body request: ShareAddMember): Flow<ResourceV2<ResponseBody>>
}
