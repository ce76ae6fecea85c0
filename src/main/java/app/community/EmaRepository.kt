package app.community

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.model.community.EmaEnrollRequestModel
import sg.com.brilalor.spservices.model.community.EmaVerifyOtpRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/** The EMA service's calls for the demand-response challenge and its PayNow payouts. */
interface EmaRepository {

    fun enrolEmaChallenge(model: EmaEnrollRequestModel): Flow<ResourceV2<ResponseBody>>

    fun verifyEmaOtp(model: EmaVerifyOtpRequestModel): Flow<ResourceV2<ResponseBody>>
}
