package sg.com.brilalor.spservices.api

import app.community.EmaRepository
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.model.community.EmaEnrollRequestModel
import sg.com.brilalor.spservices.model.community.EmaVerifyOtpRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/** The client of the EMA service: challenge enrolment and PayNow number confirmation, signed in. */
class EmaApi(
    muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) : EmaRepository {

    private val authApiService: EmaApiService =
        muleSoftRetrofitBuilder.buildAuthEndpoint().create(EmaApiService::class.java)

    override fun enrolEmaChallenge(model: EmaEnrollRequestModel): Flow<ResourceV2<ResponseBody>> =
        authApiService.enrolEmaChallenge(model)

    override fun verifyEmaOtp(model: EmaVerifyOtpRequestModel): Flow<ResourceV2<ResponseBody>> =
        authApiService.verifyEmaOtp(model)
}
