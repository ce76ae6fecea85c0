package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import sg.com.brilalor.spservices.model.community.EmaEnrollRequestModel
import sg.com.brilalor.spservices.model.community.EmaVerifyOtpRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/** The EMA service (key "ema" in ApiHostConfig); the paths are chosen, see stubs/README-paths.md. */
interface EmaApiService {

    @POST("/ema/v1/challenge/enrol")
    fun enrolEmaChallenge(@Body model: EmaEnrollRequestModel): Flow<ResourceV2<ResponseBody>>

    @POST("/ema/v1/paynow/verify-otp")
    fun verifyEmaOtp(@Body model: EmaVerifyOtpRequestModel): Flow<ResourceV2<ResponseBody>>
}
