package sg.com.brilalor.spservices.api

import sg.com.brilalor.spservices.model.ShareAddMember
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.error.ErrorConverter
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

/**
 * The Jarvis service: charts, pledges, Flexigo tokens, GreenUP tasks, shared premises, incident
 * reports and OEM sign-up. Everything but the public Flexigo token needs the signed-in user.
 */
class JarvisApi(
    muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) {
    private val authApiService: JarvisApiService =
        muleSoftRetrofitBuilder.buildAuthEndpoint().create(JarvisApiService::class.java)

    private val publicApiService: JarvisApiService =
        muleSoftRetrofitBuilder.buildPublicEndpoint().create(JarvisApiService::class.java)

    fun getHistoryChart(premiseId: String): Flow<ResourceV2<HistoryChartResponseModel>> =
        authApiService.getHistoryChart(premiseId)

    fun getAmiCharts(request: SmartMeterChartRequestModel): Flow<ResourceV2<SmartMeterChartResponseModel>> =
        authApiService.getAmiCharts(request)

    fun getPPMSChart(request: SmartMeterChartRequestModel): Flow<ResourceV2<SmartMeterChartResponseModel>> =
        authApiService.getPPMSChart(request)

    fun getPledgeCycleStatusAsFlow(premiseId: String): Flow<ResourceV2<PledgeCycleStatus>> =
        authApiService.getPledgeCycleStatus(premiseId)

    fun retrievePledgeEligibilityDetailsAsFlow(): Flow<ResourceV2<PledgeEligibility>> =
        authApiService.retrievePledgeEligibilityDetails()

    fun exitPledgeChallengeAsFlow(): Flow<ResourceV2<PledgeExitMessage>> =
        authApiService.exitPledgeChallenge()

    fun joinPledgeChallengeAsFlow(): Flow<ResourceV2<PledgeEligibility>> =
        authApiService.joinPledgeChallenge()

    fun getFlexigoSignedToken(
        algorithm: String,
        type: String = "JWT",
        request: FlexigoSignTokenRequest
    ): Flow<ResourceV2<FlexigoSignedTokenResponse>> =
        authApiService.getFlexigoSignedToken(algorithm, type, request)

    fun getFlexigoSignedTokenPublic(
        algorithm: String,
        type: String = "JWT",
        request: FlexigoSignTokenRequest
    ): Flow<ResourceV2<FlexigoSignedTokenResponse>> =
        publicApiService.getFlexigoSignedTokenPublic(algorithm, type, request)

    /** Completes the GreenUP "link utilities" task for the user. */
    suspend fun completeLinkUtility(): ResourceV2<ResponseBody> =
        authApiService.completeLinkUtilityAsync().await()

    /** Switches the user's bills to e-bill (the GreenUP "switch e-bill" task). */
    suspend fun switchEbill(): ResourceV2<ResponseBody> =
        authApiService.switchEbillAsync().await()

    /** The signed-in user's utilities account with the premises they own or share. */
    suspend fun getUtilityAccounts(): ResourceV2<UtilityAccountInfoModel> =
        authApiService.getUtilityAccountsAsync().await()

    /** Links the utilities account that [request] names (account number, postal code, NRIC end) to the user. */
    suspend fun linkUtilityAccount(request: LinkUtilityRequestV2): ResourceV2<UtilitiesAccountResponseModel> =
        authApiService.linkUtilityAccountAsync(request).await()

    fun updateMembersAccess(memberAccess: MemberAccessRequest): Flow<ResourceV2<StatusResponse>> =
        authApiService.updateMembersAccess(memberAccess)

    fun submitIncidentReport(model: IncidentReportRequestModel): ResponseObservable<IncidentReportResponseModel> =
        authApiService.submitIncidentReport(model)

    fun oemSignUp(premiseId: String, planCode: String, startDate: String): ResponseObservable<OemSignUpResponseModel> =
        authApiService.oemSignUp(OemSignUpRequestModel(premiseId, planCode, startDate))

    fun getOemTurnOnDates(premiseId: String): ResponseObservable<TurnOnDatesResponseModel> =
        authApiService.getOemTurnOnDates(premiseId)

    fun postAddMember(member: ShareAddMember): ResponseObservable<ResponseBody> = authApiService.postAddMember(member)

    fun sendInvitation(member: ShareAddMember): Flow<ResourceV2<ResponseBody>> = authApiService.sendInvitation(member)
}
